/*
 * Wraps android.util.Log behind one switch: every method funnels into log, warn, e or
 * logException, which write only while DEBUG is true, so nothing is logged by default. The many
 * names are aliases, and those without a tag use "Lingji".
 */
package com.velviria.core.log;

import android.util.Log;

/**
 * The app's logger. Messages are written only while DEBUG is set.
 */
public final class LogUtil {
    private static final String TAG = "Lingji";

    /**
     * Public and mutable, so code can flip it directly as well as through setDebug; each call
     * reads it afresh.
     */
    public static boolean DEBUG = false;

    private LogUtil() {
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into the text "null" rather than handing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void logMsg(String msg) {
        log(TAG, msg);
    }

    public static void logMessage(String msg) {
        log(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }

    public static void logException(String msg, Throwable e) {
        if (DEBUG) {
            Log.e(TAG, String.valueOf(msg), e);
        }
    }

    public static void printError(String msg, Throwable e) {
        logException(msg, e);
    }

    /** A request about to be sent: what it is for, its URL and its parameters. */
    public static void logRequest(String label, String url, java.util.Map<String, Object> params) {
        // The map prints through its toString: label "login", url u and params {a=1} give "login u
        // {a=1}". The string is built even while DEBUG is off.
        log(TAG, label + " " + url + " " + params);
    }
}
