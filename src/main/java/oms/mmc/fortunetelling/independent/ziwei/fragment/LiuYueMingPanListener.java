package oms.mmc.fortunetelling.independent.ziwei.fragment;

import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanListener;

/**
 * A tapped palace of the 流月 chart becomes the focused one; a tap on the centre shows or hides
 * the top bar.
 */
class LiuYueMingPanListener implements MingPanListener {
    private final LiuYueFragment fragment;

    LiuYueMingPanListener(LiuYueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGongClick(int gongIndex) {
        if (gongIndex < 0) {
            fragment.toggleTopBar();
        } else {
            fragment.mingPanView.getMingAdapter().setFocusPosition(gongIndex);
        }
    }
}
