/*
 * Turns fling gestures into swipe callbacks for each listener registered on the owning
 * SwipeTouchListener. A fling counts only if its dominant axis moves more than 100 px at more than
 * 100 px/s. Right and left swipes are reported by the sign of the horizontal displacement.
 */
package oms.mmc.FortuneBag.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeTouchListener owner;

    SwipeGestureListener(SwipeTouchListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = true;

        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The larger displacement picks the axis. Example: dx = 150 and dy = 40 is horizontal,
            // and with velocityX = 300 every listener gets onSwipeRight.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        for (SwipeListener l : owner.listeners) {
                            l.onSwipeRight();
                        }
                    } else {
                        for (SwipeListener l : owner.listeners) {
                            l.onSwipeLeft();
                        }
                    }
                }
            } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                if (diffY > 0) {
                    for (SwipeListener l : owner.listeners) {

                    }
                } else {
                    for (SwipeListener l : owner.listeners) {

                    }
                }
                result = true;
            } else {
                // Only a vertical fling under the thresholds returns false. A horizontal fling
                // returns true even when it is too short or too slow to notify anyone.
                result = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            result = false;
        }
        return result;
    }
}
