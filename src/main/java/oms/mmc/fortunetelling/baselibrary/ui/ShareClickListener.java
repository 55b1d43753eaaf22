/*
 * Click handler for the share button. On each click it installs the page's ShareCallback on the
 * shared ShareHelper instance before asking the listener to share, so the resulting share reports
 * to that callback. It then logs an analytics event tagged with the page name.
 */
package oms.mmc.fortunetelling.baselibrary.ui;

import android.content.Context;
import android.view.View;

import com.velviria.core.share.ShareHelper;
import com.velviria.core.share.callback.ShareCallback;
import com.umeng.analytics.MobclickAgent;

final class ShareClickListener implements View.OnClickListener{
	final String shareSource;
	final Context context;
	final ShareCallback shareCallback;
	final LingjiActionListener listener;
	ShareClickListener(LingjiActionListener listener, ShareCallback shareCallback, Context context, String shareSource){
		this.listener = listener;
		this.shareCallback = shareCallback;
		this.context = context;
		this.shareSource = shareSource;
	}
	@Override
	public void onClick(View v) {
		ShareHelper.getInstance().shareListener = shareCallback;
		listener.shareApp();
		MobclickAgent.onEvent(context, "go_share", String.valueOf(shareSource));

	}
}
