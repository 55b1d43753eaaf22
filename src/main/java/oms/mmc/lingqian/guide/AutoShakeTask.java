package oms.mmc.lingqian.guide;

import android.os.Handler;
import android.os.Looper;

/**
 * The auto-shake: tilts the tube hard to one side and the other, a swing every 60 ms, until a
 * stick flies out.
 */
final class AutoShakeTask implements Runnable {
	final QianShakeView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int side = 1;

	AutoShakeTask(QianShakeView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.flying) {
			return;
		}
		side = -side;
		view.setTilt(18 * side);
		handler.postDelayed(this, 60);
	}
}
