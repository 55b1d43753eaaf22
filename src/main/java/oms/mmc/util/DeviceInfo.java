package oms.mmc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** The id this device is known by to the app's servers. */
public final class DeviceInfo {
    static final String PREFS = "mmc_device";
    static final String KEY_ID = "device_id";

    private DeviceInfo() {
    }

    /**
     * The system's Android id; where the system gives none, a random id made on first use and kept
     * in the app's preferences, so it stays the same across starts.
     */
    public static synchronized String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!SdkVersionUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
