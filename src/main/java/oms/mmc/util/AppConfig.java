package oms.mmc.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's debug flag and its log. The flag is set once at start ({@link #setDebug}); log lines
 * go to logcat only in debug, errors always. With log-to-file on and a log folder set, errors are
 * also appended to a file there, which the crash report sender uploads on the next release start.
 */
public final class AppConfig {
    public static final String TAG = "MMC";

    /** True in a debug build (the app decides at start). */
    public static boolean DEBUG = false;

    private static boolean logToFile;
    private static String logDir;

    private AppConfig() {
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void log(String msg) {
        log(TAG, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void logError(String msg) {
        logError(msg, null);
    }

    public static void logError(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
        if (logToFile && logDir != null) {
            writeToFile(msg, tr);
        }
    }

    public static void setLogToFile(boolean toFile) {
        logToFile = toFile;
    }

    public static void setLogDir(String dir) {
        logDir = dir;
    }

    public static String getLogDir() {
        return logDir;
    }

    /** One line naming the app version, the device and the system, put before each uploaded log. */
    public static String getVersionInfo(Context context) {
        String version = "";
        PackageInfo info = AppInfoUtils.getPackageInfo(context, context.getPackageName());
        if (info != null) {
            version = info.versionName + "(" + info.versionCode + ")";
        }
        return context.getPackageName() + " " + version + " " + Build.MANUFACTURER + " " + Build.MODEL
                + " Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    private static synchronized void writeToFile(String msg, Throwable tr) {
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        StringBuilder text = new StringBuilder();
        text.append(new SimpleDateFormat("HH:mm:ss", Locale.US).format(now)).append(' ').append(msg).append('\n');
        if (tr != null) {
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new PrintWriter(sw));
            text.append(sw).append('\n');
        }
        OutputStreamWriter out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(new File(dir, day + ".log"), true), "UTF-8");
            out.write(text.toString());
        } catch (IOException e) {
            Log.e(TAG, "log file", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
