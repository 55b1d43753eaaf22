package oms.mmc.util;

import android.content.Context;

/**
 * The app's online parameters (pay channel list, prices, feature switches). There is no
 * parameter server to fetch them from, so each parameter is its local default: the value under
 * the same key in assets/app.properties, else the empty string (a missing parameter).
 */
public final class OnlineConfig {
    private OnlineConfig() {
    }

    /** Loads the local defaults ahead of the first read. */
    public static void init(Context context) {
        LanguageUtils.getAppProperty(context, "");
    }

    /** The parameter's value, or "" when it has none. */
    public static String getValue(Context context, String key) {
        String value = LanguageUtils.getAppProperty(context, key);
        return value == null ? "" : value;
    }
}
