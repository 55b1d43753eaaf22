package oms.mmc.fortunetelling.baselibrary.ui;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Info button handler: opens the website, then logs go_info with the page name as its value.
 */
final class InfoClickListener implements View.OnClickListener {
	final LingjiActionListener listener;
	final Context context;
	final String pageName;

	InfoClickListener(LingjiActionListener listener, Context context, String pageName) {
		this.listener = listener;
		this.context = context;
		this.pageName = pageName;
	}

	@Override
	public void onClick(View v) {
		listener.openWebsite();
		MobclickAgent.onEvent(context, "go_info", String.valueOf(pageName));
	}
}
