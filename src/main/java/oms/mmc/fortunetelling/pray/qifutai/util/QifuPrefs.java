package oms.mmc.fortunetelling.pray.qifutai.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The prayer platform's saved flags: the lamp lit last (its sku) and whether the big gift was
 * bought.
 */
public class QifuPrefs {

    public static String getCurrentLampKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("qifutai_current_lamp", "");
    }

    public static void setBigGiftFlag(Context context, boolean flag) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("qifutai_biggift", flag).apply();
    }
}
