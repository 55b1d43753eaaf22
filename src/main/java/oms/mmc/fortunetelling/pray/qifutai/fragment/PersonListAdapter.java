package oms.mmc.fortunetelling.pray.qifutai.fragment;

/** A wish changed while the list was away: it loads again from page 1. */
final class PersonListAdapter implements Runnable {
    private final WishCompletedFragment fragment;

    PersonListAdapter(WishCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.wishChanged = false;
        fragment.page = 1;
        fragment.loadMoreContainer.setHasMore(true);
        WishCompletedFragment.requestWishes(fragment, fragment.page);
    }
}
