package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;

/** Shows the casting guide over the coins (it fades out by itself). */
final class DrawGuideRunnable implements Runnable {
	final PlayFragment fragment;

	DrawGuideRunnable(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.promptView.setVisibility(View.VISIBLE);
		fragment.promptView.bringToFront();
	}
}
