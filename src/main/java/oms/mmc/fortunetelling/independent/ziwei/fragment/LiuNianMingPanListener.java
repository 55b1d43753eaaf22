package oms.mmc.fortunetelling.independent.ziwei.fragment;

import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanListener;

/**
 * A tapped palace of the 流年 chart becomes the focused one; a tap on the centre shows or hides
 * the top bar.
 */
class LiuNianMingPanListener implements MingPanListener {
    private final LiuNianFragment fragment;

    LiuNianMingPanListener(LiuNianFragment fragment) {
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
