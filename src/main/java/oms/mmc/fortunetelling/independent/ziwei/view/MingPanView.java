/*
 * Passes all drawing and tap handling to a MingPanAdapter, giving it the view's current width and
 * height each time so drawing and hit-testing share one pixel space. With no adapter set, nothing
 * is drawn and touches get the default View handling.
 */
package oms.mmc.fortunetelling.independent.ziwei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import oms.mmc.fortunetelling.independent.ziwei.adapter.MingPanAdapter;

/**
 * Shows a chart; its adapter draws it and answers taps.
 */
public class MingPanView extends View {
    private MingPanAdapter mingAdapter;

    public MingPanView(Context context) {
        super(context);
    }

    public MingPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMingAdapter(MingPanAdapter adapter) {
        mingAdapter = adapter;
        // Redraws so the new adapter's chart shows.
        invalidate();
    }

    public MingPanAdapter getMingAdapter() {
        return mingAdapter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mingAdapter != null) {
            mingAdapter.draw(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mingAdapter == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mingAdapter.onTap(event.getX(), event.getY(), getWidth(), getHeight());
        }
        // Consuming ACTION_DOWN too keeps the gesture's later events, including the ACTION_UP,
        // coming to this view.
        return true;
    }
}
