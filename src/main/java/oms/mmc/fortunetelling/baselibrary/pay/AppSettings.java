package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.Context;
import android.content.SharedPreferences;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.util.LanguageUtils;
import oms.mmc.util.OnlineConfig;

/**
 * The app's own settings: its key and channel (assets/app.properties), the build flags derived
 * from them and the language, and the values kept in the preferences file {@value #PREFS_NAME}.
 * Made once by {@link #init} at the application's start.
 */
public class AppSettings {
    public static final String PREFS_NAME = "lingji_app_settings";
    /** The channel of the overseas (GM) build. */
    static final String GM_CHANNEL = "lingjimiaosuan_gm";

    static final String KEY_PLUGIN_JSON_PATH = "lj_key_plugin_json_path";
    static final String KEY_PLUGIN_DATA_VERSION = "lj_key_plugin_data_version";
    static final String KEY_LAST_APP_VERSION = "lj_key_last_app_version_new";
    static final String KEY_LAST_REQUEST_TIME = "lj_key_last_request_time";
    static final String KEY_NEW_MESSAGE = "lj_key_last_message_version";
    static final String KEY_NOTIFY = "lj_key_notify";
    /** The online parameter holding the prize entry's JSON. */
    static final String PARAM_PRIZE_CONFIG = "lingji_prize_config";

    private static AppSettings instance;

    private final Context context;
    public final SharedPreferences preferences;
    /** The app's key for the maker's API. */
    public final String appKey;
    /** The distribution channel (UMENG_CHANNEL). */
    public final String channel;
    /** The intent category of the activities that are the app's modules (plugins). */
    public final String mPlugActivityCategory = "oms.mmc.fortunetelling.category.PLUGIN";

    private AppSettings(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        appKey = HttpApi.getAppKey();
        String ch = LanguageUtils.getAppProperty(context, "UMENG_CHANNEL");
        channel = ch != null ? ch : "";
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = new AppSettings(app);
    }

    /**
     * @throws IllegalStateException before {@link #init}
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppSettings.init has not run");
        }
        return instance;
    }

    /** Whether a user is signed in, as the application's user manager says. */
    public boolean isLogin() {
        BaseLingJiApplication app = BaseLingJiApplication.getApp();
        return app != null && app.getUserManager().isEnabled();
    }

    /** The overseas build: its own channel, products and prices. */
    public boolean isGmVersion() {
        return GM_CHANNEL.equals(channel);
    }

    /** Texts are shown in traditional Chinese (the device language), so simplified data is converted. */
    public boolean needsTextConversion() {
        return LanguageUtils.getLanguageType(context) == 1;
    }

    /** The GM build hides the promoted card category and empty cards. */
    public boolean isCardFilterEnabled() {
        return isGmVersion();
    }

    /** The GM build shows no price detail on the points items. */
    public boolean shouldHideDetail() {
        return isGmVersion();
    }

    /** The prize entry's JSON (des, url, starttime, endtime, iconurl), or "" when none is set. */
    public String getPrizeConfig() {
        return OnlineConfig.getValue(context, PARAM_PRIZE_CONFIG);
    }

    public String getPluginJsonPath() {
        return preferences.getString(KEY_PLUGIN_JSON_PATH, null);
    }

    public void setPluginJsonPath(String path) {
        preferences.edit().putString(KEY_PLUGIN_JSON_PATH, path).commit();
    }

    public int getPluginDataVersion() {
        return preferences.getInt(KEY_PLUGIN_DATA_VERSION, 0);
    }

    public void setPluginDataVersion(int version) {
        preferences.edit().putInt(KEY_PLUGIN_DATA_VERSION, version).commit();
    }

    /** The app version name stored by the last plugin data check, or null. */
    public String getLastAppVersion() {
        return preferences.getString(KEY_LAST_APP_VERSION, null);
    }

    public long getLastRequestTime() {
        return preferences.getLong(KEY_LAST_REQUEST_TIME, 0L);
    }

    public void setLastRequestTime(long time) {
        preferences.edit().putLong(KEY_LAST_REQUEST_TIME, time).commit();
    }

    /** Whether the day's notice is shown (设置, on by default). */
    public boolean isNotifyEnabled() {
        return preferences.getBoolean(KEY_NOTIFY, true);
    }

    public void setNotifyEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFY, enabled).commit();
    }

    /** Whether a new message waits (the drawer's red dot). */
    public void setNewMessage(boolean hasNew) {
        preferences.edit().putBoolean(KEY_NEW_MESSAGE, hasNew).commit();
    }
}
