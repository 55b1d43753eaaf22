/*
 * Restarts loader 0 of the given OnLineMeaDetailFragment whenever the observed content reports a
 * change, with onChange run on the supplied Handler's thread.
 */
package com.velviria.mmconline;

import android.database.ContentObserver;
import android.os.Handler;

/*
 * 记录内容反馈观察者
 */
final class MeaDetailObserver extends ContentObserver {
	private final OnLineMeaDetailFragment fragment;

	MeaDetailObserver(OnLineMeaDetailFragment fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	public final void onChange(boolean selfChange) {
		fragment.getLoaderManager().restartLoader(0, null, fragment);
	}
}
