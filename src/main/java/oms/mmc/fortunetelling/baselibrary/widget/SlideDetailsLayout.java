/*
 * Lays its first two children out one view height apart and moves all children together with
 * translationY: 0 shows the front panel, minus the height shows the details. onInterceptTouchEvent
 * takes a drag from the children only when the shown panel cannot scroll further that way;
 * onTouchEvent then follows the finger and, on release, flips status and tells the listener or
 * snaps back.
 */
package oms.mmc.fortunetelling.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-size panels, the front one over the details one below it. Dragging up past the end of
 * the front panel opens the details (the two slide up together); dragging down at the top of the
 * details closes them. A drag of a fifth of the height or more flips the state.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    private final int touchSlop;
    private OnSlideDetailsListener listener;
    private Status status = Status.CLOSE;
    private boolean dragging;
    private float downY;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            // Child i's top is i times the height, so the second child starts just below the
            // visible area.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Reapplies the offset of the current status, so an open layout stays on the details after
        // a relayout.
        setOffset(status == Status.OPEN ? -height : 0);
    }

    private void setOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private View panel() {
        return getChildAt(status == Status.OPEN ? 1 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With fewer than two children there is nothing to slide to, so all touches go to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            // Closed: an upward move beyond touchSlop while the front panel cannot scroll down
            // claims the drag. Open: a downward move while the details are at their top.
            dragging = status == Status.CLOSE
                    ? dy < -touchSlop && !panel().canScrollVertically(1)
                    : dy > touchSlop && !panel().canScrollVertically(-1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        // Offsets count from the current status's resting place and are clamped between minus the
        // height and 0, e.g. open at height 1000 with dy 300 gives -700.
        float base = status == Status.OPEN ? -getHeight() : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(-getHeight(), Math.min(0, base + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // At height 1000, opening needs dy of -200 or less and closing dy of 200 or more;
                // a cancel is judged like a release.
                if (status == Status.OPEN ? dy >= getHeight() / 5f : dy <= -getHeight() / 5f) {
                    status = status == Status.OPEN ? Status.CLOSE : Status.OPEN;
                    if (listener != null) {
                        listener.onSlideDetailsStatus(status);
                    }
                }
                setOffset(status == Status.OPEN ? -getHeight() : 0);
                return true;
            default:
                return true;
        }
    }
}
