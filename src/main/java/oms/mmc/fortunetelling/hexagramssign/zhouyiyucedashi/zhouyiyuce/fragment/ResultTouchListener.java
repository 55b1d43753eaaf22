/*
 * Feeds touches on the result view into a GestureDetector and turns horizontal flings into page
 * changes on the fragment's flipperController.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A fling left shows the next result page, a fling right the previous one. */
final class ResultTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
	final ResultFragment fragment;
	final GestureDetector detector;

	ResultTouchListener(ResultFragment fragment) {
		this.fragment = fragment;
		this.detector = new GestureDetector(fragment.getActivity(), this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down lets the detector go on to report the fling for this gesture.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling that is more vertical than horizontal (for example dx 30, dy 80) is left
		// unhandled. A null start event is also left unhandled.
		if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		if (e2.getX() < e1.getX()) {
			fragment.flipperController.showNext();
		} else {
			fragment.flipperController.showPrevious();
		}
		return true;
	}
}
