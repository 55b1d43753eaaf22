package oms.mmc.fortunetelling.baselibrary.util;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Keeps, per screen class, how many times a result screen has been shown (preferences
 * "activity_utils", key = the activity's class name).
 */
public class ActivityUtils {

    public static void update(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("activity_utils", Activity.MODE_PRIVATE);
        String key = activity.getClass().getName();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
