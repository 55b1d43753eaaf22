/*
 * Touch handler for the entry screen that flips the fragment's top bar visibility on each
 * finger-down and returns true, so the view consumes every event of the gesture.
 */
package oms.mmc.lingqian.fragment;

import android.view.MotionEvent;
import android.view.View;

final class EntryTouchListener implements View.OnTouchListener {
	final EntryFragment fragment;
	
	EntryTouchListener(EntryFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (fragment.layoutHelper.topBarVisible) {
				fragment.setTopBarVisible(false);
			} else {
				fragment.setTopBarVisible(true);
			}
		}
		return true;
	}

}
