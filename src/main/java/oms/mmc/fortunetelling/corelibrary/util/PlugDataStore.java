package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;

import java.util.Map;

/**
 * How often each plugin was opened: a preferences file mapping the plugin id (as text) to its
 * count (an Integer), written by PluginController.
 */
public final class PlugDataStore {
    private PlugDataStore() {
    }

    public static String getPreferencesName(Context context) {
        return context.getPackageName() + "_plug_data";
    }

    /** Every stored count, keyed by plugin id. */
    public static Map<String, ?> getPlugCounts(Context context) {
        return context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE).getAll();
    }
}
