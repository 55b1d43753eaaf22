/*
 * Broadcast receiver that, on any intent, refreshes the owning AlmanacFragment's almanac manager
 * when it exists and then refreshes the fragment's date.
 */
package oms.mmc.app.almanac.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AlmanacReceiver extends BroadcastReceiver {

	final AlmanacFragment fragment;

	AlmanacReceiver(AlmanacFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (fragment.almanacManager != null) {
			fragment.almanacManager.refresh();
		}
		fragment.refreshDate();
	}
}
