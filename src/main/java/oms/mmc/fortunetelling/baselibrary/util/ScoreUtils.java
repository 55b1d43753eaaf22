package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;

/**
 * The daily sign-in points request: it is sent at most once a day; once sent, the sign-in card is
 * not offered again that day.
 */
public final class ScoreUtils {
    private static final String KEY_SENT_DAY = "lingji_score_sent_day";

    private ScoreUtils() {
    }

    /** Forgets a request day that is not today. */
    public static void update(Context context) {
        if (!StateUtils.today().equals(SpUtils.get(context, KEY_SENT_DAY, ""))) {
            SpUtils.put(context, KEY_SENT_DAY, "");
        }
    }

    /** True when no request went out today; the request counts as sent from here on. */
    public static boolean canAddScore(Context context) {
        if (isScoreLimited(context)) {
            return false;
        }
        SpUtils.put(context, KEY_SENT_DAY, StateUtils.today());
        return true;
    }

    /** True when today's request already went out. */
    public static boolean isScoreLimited(Context context) {
        return StateUtils.today().equals(SpUtils.get(context, KEY_SENT_DAY, ""));
    }
}
