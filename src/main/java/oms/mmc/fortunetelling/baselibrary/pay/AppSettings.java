package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.Context;

import com.velviria.base.http.ApiOrigin;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;

/**
 * The app's fixed settings: its API key and its channel (app.properties {@code LINGJI_CHANNEL},
 * else {@code UMENG_CHANNEL}).
 */
public final class AppSettings {
    private static AppSettings instance;

    public String appKey;
    public String channel;

    private AppSettings(Context context) {
        appKey = HttpApi.getAppKey();
        channel = ApiOrigin.appProperty(context, ApiConfig.CHANNEL_KEY);
        if (channel == null) {
            channel = ApiOrigin.appProperty(context, "UMENG_CHANNEL");
        }
        if (channel == null) {
            channel = "";
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(null);
        }
        return instance;
    }
}
