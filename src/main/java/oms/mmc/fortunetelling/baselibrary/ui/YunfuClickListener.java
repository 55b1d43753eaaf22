package oms.mmc.fortunetelling.baselibrary.ui;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Yunfu button handler: opens the fortune module, then logs go_yunfu with the page name as its
 * value.
 */
final class YunfuClickListener implements View.OnClickListener {
	final LingjiActionListener listener;
	final Context context;
	final String pageName;

	YunfuClickListener(LingjiActionListener listener, Context context, String pageName) {
		this.listener = listener;
		this.context = context;
		this.pageName = pageName;
	}

	@Override
	public void onClick(View v) {
		listener.openFate();
		MobclickAgent.onEvent(context, "go_yunfu", String.valueOf(pageName));
	}
}
