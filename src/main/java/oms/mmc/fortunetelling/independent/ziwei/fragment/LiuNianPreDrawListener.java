/*
 * Runs before every draw of the view tree and stays registered, so it keeps the chart square
 * whenever the width changes.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the 流年 chart square: its height follows its width.
 */
class LiuNianPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final LiuNianFragment fragment;

    LiuNianPreDrawListener(LiuNianFragment fragment, View root) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        int width = fragment.mingPanView.getWidth();
        // A width of 0 means no layout yet, so nothing is changed.
        if (width > 0 && fragment.mingPanView.getHeight() != width) {
            ViewGroup.LayoutParams params = fragment.mingPanView.getLayoutParams();
            params.height = width;
            fragment.mingPanView.setLayoutParams(params);
            // false cancels this draw, and the next pass draws the chart at its new height.
            return false;
        }
        return true;
    }
}
