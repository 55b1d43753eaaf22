/*
 * Click listener for the top bar's close button that finishes the WebBrowserActivity it was built
 * with.
 */
package oms.mmc.app;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final WebBrowserActivity activity;

	FinishClickListener(WebBrowserActivity a) {
		activity = a;
	}
	//关闭webview窗体
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
