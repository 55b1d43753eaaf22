package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The day's points state of the daily sign-in: 0 not yet given today, 1 given (or refused by the
 * server's limit) today. A state belongs to the day it was set on.
 */
public final class StateUtils {
    private static final String KEY_DAY = "lingji_score_state_day";
    private static final String KEY_STATE = "lingji_score_state";

    private StateUtils() {
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int getState(Context context) {
        if (!today().equals(SpUtils.get(context, KEY_DAY, ""))) {
            return 0;
        }
        return (Integer) SpUtils.get(context, KEY_STATE, 0);
    }

    public static void setScoreState(Context context, int state) {
        SpUtils.put(context, KEY_DAY, today());
        SpUtils.put(context, KEY_STATE, state);
    }
}
