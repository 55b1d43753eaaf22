package oms.mmc.pay.util;

import android.util.Log;

/**
 * Log of the pay stack. Debug lines only when isDebug is on; warnings always.
 */
public final class PayLogger {
    public static boolean isDebug = false;

    private PayLogger() {
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
