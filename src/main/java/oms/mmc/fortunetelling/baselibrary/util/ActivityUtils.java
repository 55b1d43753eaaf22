package oms.mmc.fortunetelling.baselibrary.util;

import android.app.Activity;
import android.content.Context;

/**
 * Result pages call init when they open: it keeps, per activity class, when a result was last
 * shown (preferences "activity_utils").
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void init(Activity activity) {
        activity.getSharedPreferences("activity_utils", Context.MODE_PRIVATE).edit()
                .putLong(activity.getClass().getName(), System.currentTimeMillis()).apply();
    }
}
