/*
 * Touch listener that feeds every event to a gesture detector. The detector's fling handler
 * notifies the SwipeListener objects that callers add to the public listeners list.
 */
package oms.mmc.FortuneBag.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    public List<SwipeListener> listeners = new ArrayList<>();

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context.getApplicationContext(), new SwipeGestureListener(this));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The view sees the event as consumed only when the detector reports it handled.
        return gestureDetector.onTouchEvent(event);
    }
}
