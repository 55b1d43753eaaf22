package com.velviria.push.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.velviria.base.http.ApiOrigin;


/**
 * Push settings: manifest meta-data, and the app.properties file in the assets.
 */
public final class ManifestUtils {
    private ManifestUtils() {
    }

    /** The meta-data value of that key in the manifest's application, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || meta.get(key) == null) {
                return null;
            }
            return String.valueOf(meta.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The value of that key in assets/app.properties, or null. */
    public static String getPropertyValue(Context context, String key) {
        return ApiOrigin.appProperty(context, key);
    }

    /** The channel: meta-data UMENG_CHANNEL, else app.properties UMENG_CHANNEL. */
    public static String getChannel(Context context) {
        String channel = getMetaData(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            channel = getPropertyValue(context, "UMENG_CHANNEL");
        }
        return channel;
    }

    /** The app's id at the push server: its UMENG_APPKEY (meta-data, else app.properties). */
    public static String getAppId(Context context) {
        String appId = getMetaData(context, "UMENG_APPKEY");
        if (TextUtils.isEmpty(appId)) {
            appId = getPropertyValue(context, "UMENG_APPKEY");
        }
        return appId;
    }
}
