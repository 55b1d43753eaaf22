/*
 * Reports Umeng analytics events against the activity field, which callers must set first;
 * getEventName turns a Class into its simple name and any other object into its String.valueOf
 * text.
 */
package app.base;

import android.app.Activity;
import android.app.Application;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.app.MMCApplication;

public final class ActivityEventTracker {
	public Activity activity;

	//返回统计用的事件名, Class 取其类名.
	public static String getEventName(Object obj) {
		String name = String.valueOf(obj);
		// For example BaseFragment.class gives BaseFragment, and a null label gives the text null.
		if (obj instanceof Class<?>) {
			name = ((Class<?>) obj).getSimpleName();
		}
		return name;
	}

	public final void onEvent(Object eventLabel) {
		MobclickAgent.onEvent(activity, getEventName(eventLabel));
	}

	public final void onEventBegin(Object eventId) {
	}

	public final void onEventEnd(Object eventId) {
	}
	
	public final MMCApplication getMMCApplication() {
		Application application = activity.getApplication();
		return (application instanceof MMCApplication) ? (MMCApplication) application : null;
	}
}
