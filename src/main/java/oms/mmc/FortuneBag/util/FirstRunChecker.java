/*
 * Reads the isFirstYindao flag from the private ljms_rbys_pre preferences, using the Application
 * context when given an Activity, and defaults to true when the flag was never stored.
 */
package oms.mmc.FortuneBag.util;

import android.app.Activity;
import android.content.Context;

public final class FirstRunChecker {
	public static boolean isFirstRun(Context context) {
		Context application = null;
		if (context instanceof Activity) {
			application = ((Activity) context).getApplication();
		} else {
			application = context;
		}
		return application.getSharedPreferences("ljms_rbys_pre", 0).getBoolean("isFirstYindao", true);
	}
}
