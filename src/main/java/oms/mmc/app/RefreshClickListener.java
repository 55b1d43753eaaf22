/*
 * Click listener for the refresh button that reloads the web fragment's page, and does nothing
 * while hasWebFragment is false.
 */
package oms.mmc.app;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final WebBrowserActivity activity;

	RefreshClickListener(WebBrowserActivity a) {
		activity = a;
	}
	//刷新按钮
	@Override
	public final void onClick(View v) {
		if (activity.hasWebFragment()) {
			activity.fragment.reloadPage();
		}
	}
}
