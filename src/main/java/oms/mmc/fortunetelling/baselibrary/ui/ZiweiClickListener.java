/*
 * Click handler for the ziwei bottom bar button. It forwards to openZiwei, then logs an analytics
 * event, and unlike the share handler it takes no page name.
 */
package oms.mmc.fortunetelling.baselibrary.ui;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ZiweiClickListener implements View.OnClickListener{

	final LingjiActionListener listener;
	final Context context;
	ZiweiClickListener(LingjiActionListener listener, Context context){
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		listener.openZiwei();
		MobclickAgent.onEvent(context, "Dibulan_ziwei");
	}

}
