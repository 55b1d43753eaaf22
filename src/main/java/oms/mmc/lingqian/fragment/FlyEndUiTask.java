package oms.mmc.lingqian.fragment;

import android.view.MotionEvent;
import android.view.View;

import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.guide.ActionManager;

/**
 * After a stick has flown out: the auto-shake is off, the prompt says to tap the lot, and the
 * first tap on the scene sends ACTION_ONTOUCH (once) so the page opens the lot's reading.
 */
final class FlyEndUiTask implements Runnable, View.OnTouchListener {
	final PlayFragment fragment;
	private boolean touched;

	FlyEndUiTask(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.findViewById2(R.id.lingqian_auto_shake_qian).setEnabled(false);
		fragment.promptView.clearAnimation();
		fragment.promptView.setText(R.string.lingqian_click_qian);
		fragment.promptView.setVisibility(View.VISIBLE);
		fragment.animView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !touched) {
			touched = true;
			new ActionManager(fragment.animView.getDrawManager()).sendAction("ACTION_ONTOUCH", null);
		}
		return true;
	}
}
