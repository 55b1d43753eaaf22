package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch on a page's root, so taps do not reach the pages added below it.
 */
final class RootTouchListener implements View.OnTouchListener {
	final BaseLingJiMMCFragment fragment;

	RootTouchListener(BaseLingJiMMCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
