package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The plugin's preferences: the current person and small flags. */
public final class CacheWriter {
    private static final String PREFS = "eightcharacters_cache";
    private static final String KEY_PERSON_ID = "bazi_current_person_id";
    private static final String KEY_SHOWN = "bazi_result_shown_count";

    private CacheWriter() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored value, or def when absent; def's type (Boolean, Integer, Long, String) selects the reader. */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences p = prefs(context);
        if (def instanceof Boolean) {
            return p.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return p.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return p.getLong(key, (Long) def);
        }
        return p.getString(key, def == null ? null : String.valueOf(def));
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else {
            e.putString(key, value == null ? null : String.valueOf(value));
        }
        e.apply();
    }

    /** Makes the person of this id the current one ("" clears it). */
    public static void save(Context context, String personId) {
        put(context, KEY_PERSON_ID, personId);
    }

    public static String getPersonId(Context context) {
        return prefs(context).getString(KEY_PERSON_ID, null);
    }

    /** Counts a reading shown to the user. */
    public static void writeCache(Context context) {
        SharedPreferences p = prefs(context);
        p.edit().putInt(KEY_SHOWN, p.getInt(KEY_SHOWN, 0) + 1).apply();
    }
}
