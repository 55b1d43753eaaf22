package oms.mmc.fortunetelling.independent.ziwei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view over two panes, the main one and a menu to its right. The menu is open
 * when the view is scrolled past half of the menu; a released drag settles fully open or closed.
 */
public class SlideMenuHorizontalScrollView extends HorizontalScrollView {
    public View menuView;
    private OnSlideMenuPreDrawListener preDrawListener;

    public SlideMenuHorizontalScrollView(Context context) {
        super(context);
    }

    public SlideMenuHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideMenuPreDrawListener(OnSlideMenuPreDrawListener listener) {
        preDrawListener = listener;
    }

    public boolean isMenuOpen() {
        return menuView != null && menuView.getWidth() > 0 && getScrollX() * 2 > menuView.getWidth();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewGroup panes = (ViewGroup) getChildAt(0);
        menuView = panes.getChildAt(1);
        if (preDrawListener != null) {
            final View main = panes.getChildAt(0);
            post(new Runnable() {
                @Override
                public void run() {
                    preDrawListener.layoutSlidePanes(main, menuView, w, h);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(ev);
            smoothScrollTo(isMenuOpen() ? menuView.getWidth() : 0, 0);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
