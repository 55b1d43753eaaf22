package oms.mmc.pay;

/** Keeps the chosen channel's position in the fragment. */
final class ChoiceItemListener {
    private final MMCPayFragment fragment;

    ChoiceItemListener(MMCPayFragment fragment) {
        this.fragment = fragment;
    }

    void onChoice(int position) {
        fragment.selectedIndex = position;
    }
}
