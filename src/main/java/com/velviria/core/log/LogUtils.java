package com.velviria.core.log;

import android.util.Log;

/**
 * Debug logging (the push code, web client, score and login callbacks). Off unless DEBUG is set.
 */
public final class LogUtils {
    public static boolean DEBUG = false;

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logMsg(String msg) {
        log("LogUtils", msg);
    }

    public static void debug(String msg) {
        log("LogUtils", msg);
    }
}
