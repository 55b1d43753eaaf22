package oms.mmc.fortunetelling.independent.ziwei.view;

import android.view.View;

/**
 * Sizes the two panes of a SlideMenuHorizontalScrollView once its own size is known.
 */
public interface OnSlideMenuPreDrawListener {
    void layoutSlidePanes(View main, View menu, int width, int height);
}
