// Stands in for the maker's activation library (oms.mmc.activation), not served by any registry:
// it records on this device when the app was first activated.
package oms.mmc.activation;

import android.app.Activity;
import android.content.SharedPreferences;

public final class ActivationHelper {
    private ActivationHelper() {
    }

    /** Keeps the time of the first activation (later calls keep the first one). */
    public static void init(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("oms_mmc_activation", Activity.MODE_PRIVATE);
        if (!prefs.contains("activated_at")) {
            prefs.edit().putLong("activated_at", System.currentTimeMillis()).apply();
        }
    }
}
