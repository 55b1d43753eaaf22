/*
 * Before each draw, checks the fragment's mingPanView and, when it has a positive width that
 * differs from its height, sets its layout height to that width; a zero width before first layout
 * is left alone.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the chart square: its height follows its width.
 */
class MingPanPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final MingPanMainFragment fragment;

    MingPanPreDrawListener(MingPanMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        int width = fragment.mingPanView.getWidth();
        if (width > 0 && fragment.mingPanView.getHeight() != width) {
            ViewGroup.LayoutParams params = fragment.mingPanView.getLayoutParams();
            params.height = width;
            fragment.mingPanView.setLayoutParams(params);
            // Returning false drops this frame so layout runs again at the new height; once height
            // equals width, drawing goes ahead.
            return false;
        }
        return true;
    }
}
