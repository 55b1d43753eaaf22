/*
 * Checks the 流月 chart before each draw; a chart that is already square draws as usual.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Keeps the 流月 chart square: its height follows its width. */
class LiuYuePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final LiuYueFragment fragment;

    LiuYuePreDrawListener(LiuYueFragment fragment, View root) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        int width = fragment.mingPanView.getWidth();
        // With a width of 320 and a height of 300, the height is set to 320; a width of 0 means no
        // layout yet.
        if (width > 0 && fragment.mingPanView.getHeight() != width) {
            ViewGroup.LayoutParams params = fragment.mingPanView.getLayoutParams();
            params.height = width;
            fragment.mingPanView.setLayoutParams(params);
            // Skipping this frame keeps the old, non-square size from showing.
            return false;
        }
        return true;
    }
}
