/*
 * On click, starts a restore for the activity's current OnLineMeaFragment, using the fragment's
 * serviceId. The result comes back through a new MeaRecoverCallback. While the activity has no
 * fragment, the click is ignored.
 */
package com.velviria.mmconline;

import android.view.View;

import com.velviria.mmconline.data.task.ServiceSyncLauncher;

/*
 * 数据恢复监听器
 */
final class MeaRecoverClickListener implements View.OnClickListener {
	private final OnLineMeaActivity activity;

	MeaRecoverClickListener(OnLineMeaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.fragment != null) {
			OnLineMeaFragment fragment = activity.fragment;
			ServiceSyncLauncher
					.startRestore(fragment.getActivity(), fragment.intentParams.serviceId,
							new MeaRecoverCallback(fragment));
		}
	}
}
