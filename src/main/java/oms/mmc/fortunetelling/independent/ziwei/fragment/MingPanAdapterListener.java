package oms.mmc.fortunetelling.independent.ziwei.fragment;

import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanListener;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;

/**
 * A tapped palace becomes the focused one, and the analysis button then opens the analysis at its
 * position (命宫 = 0, 兄弟 = 1 …); a tap on the centre shows
 * or hides the top bar. Taps are ignored while the menu is open.
 */
class MingPanAdapterListener implements MingPanListener {
    private final MingPanMainFragment fragment;

    MingPanAdapterListener(MingPanMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGongClick(int gongIndex) {
        if (MingPanMainFragment.isMenuOpen(fragment)) {
            return;
        }
        if (gongIndex < 0) {
            MingPanMainFragment.toggleTopBar(fragment);
        } else {
            fragment.selectedGong = MingGongFactory.normalizeIndex(fragment.mingPan.getMingGongIndex() - gongIndex);
            fragment.mingPanAdapter.setFocusPosition(gongIndex);
        }
    }
}
