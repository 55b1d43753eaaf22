package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the running app.
 */
public final class AppUtil {
    private AppUtil() {
    }

    /** The running application. */
    public static Context getApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
        throw new IllegalStateException("no application");
    }

    /** The app's version code (0 when the package manager does not know it). */
    public static int getVersionCode() {
        Context app = getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Whether WeChat (package com.tencent.mm) is installed. */
    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
