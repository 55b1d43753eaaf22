/*
 * Handles the result of a restore started by MeaRecoverClickListener. onCount shows the status
 * string found at index count of a string array resource and then asks the fragment to update its
 * records. onFinished does nothing.
 */
package com.velviria.mmconline;

import android.widget.Toast;

import com.velviria.mmconline.data.task.SyncCountCallback;

final class MeaRecoverCallback implements SyncCountCallback {
	private final OnLineMeaFragment fragment;

	MeaRecoverCallback(OnLineMeaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFinished(boolean success) {

	}

	@Override
	public final void onCount(int count) {
		String[] status = fragment.getActivity().getResources().getStringArray(R.array.com_velviria_online_recover_status_str);
		Toast.makeText(fragment.getActivity(), status[count], 0).show();
		fragment.updateRecords();
	}
}
