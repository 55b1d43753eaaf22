package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The points tasks' state on this device (preferences "lingji_score_task"): the daily first and
 * second tasks count for the day they were done, the profile task once.
 */
public final class ScoreTaskUtil {
    private static final String PREFS = "lingji_score_task";

    private ScoreTaskUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean isInfoTaskDone(Context context) {
        return prefs(context).getBoolean("info_task", false);
    }

    public static void setInfoTaskDone(Context context) {
        prefs(context).edit().putBoolean("info_task", true).apply();
    }

    /** Whether today's first task is still to do. */
    public static boolean isFirstTaskPending(Context context) {
        return !today().equals(prefs(context).getString("first_task_day", ""));
    }

    public static boolean isSecondTaskDone(Context context) {
        return today().equals(prefs(context).getString("second_task_day", ""));
    }
}
