/*
 * Restarts loader 0 of the given OnLineMeaHehunFragment on each change notification, so its
 * persons and records are reloaded; onChange runs on the supplied Handler's thread.
 */
package com.velviria.mmconline;

import android.database.ContentObserver;
import android.os.Handler;

final class HehunObserver extends ContentObserver {
	private final OnLineMeaHehunFragment fragment;

	HehunObserver(OnLineMeaHehunFragment fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	public final void onChange(boolean selfChange) {
		fragment.getLoaderManager().restartLoader(0, null, fragment);
	}
}
