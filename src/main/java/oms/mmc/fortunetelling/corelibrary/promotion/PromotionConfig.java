/*
 * Base for promotion screens. On construction it reads three online config entries and publishes
 * the results in static flags and AppSettings preferences: the yiqiwen switch and its urls, the
 * new-year activity time window, and the floating bottom tab switch and its urls. Because the
 * flags are static, the most recently constructed instance sets them for every reader. Subclasses
 * supply the tab layout, names, icons and titles through the abstract methods.
 */
package oms.mmc.fortunetelling.corelibrary.promotion;

import android.app.Activity;
import android.content.Context;

import oms.mmc.util.OnlineConfig;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>推广相关配置</P>
 */
public abstract class PromotionConfig {

    /**
     * Taken once at construction in whole seconds, so the window check uses that moment, not the
     * time when the flag is read.
     */
    private long nowSeconds;

    /**一起问开关：true开; false:关闭*/
    static boolean configLoaded;

    /**
     * Recomputed by each new instance from the window in the online config.
     */
    public static boolean inNewYearPeriod;

    /**
     * True only when the bottom tab config parses with trunoff 1; an empty config sets it false,
     * and a JSON error keeps the previous value.
     */
    public static boolean isMainTabUp;
    protected Context context;

    /**
     * Package-private, so only subclasses in this package can be created, and each construction
     * re-reads all three configs.
     */
    PromotionConfig() {
        nowSeconds = System.currentTimeMillis() / 1000;
        context = BaseLingJiApplication.getApp();
        AppSettings appSetting = AppSettings.getInstance();

        // -------------------  配置开关   begin------------------------------
        String yiqiwen = OnlineConfig.getValue(BaseLingJiApplication.getApp(), "mmc_yiqiwen_trunoff");
        configLoaded = true;

        if (!StringUtils.isEmpty(yiqiwen)) {
            try {
                JSONObject jsonObject = new JSONObject(yiqiwen);
                // optInt gives 0 when "trunoff" is missing, so an object without it turns the
                // switch off.
                int trunoff = jsonObject.optInt("trunoff");
                /** 一起问URL*/
                String url = jsonObject.optString("url");
                /** 一起问icon url*/
                String iconUrl = jsonObject.optString("iconurl");

                // optString gives an empty string for a missing key, and that still replaces any
                // url stored earlier.
                appSetting.preferences.edit().putString("lj_key_yiqiwen_url", url).apply();
                appSetting.preferences.edit().putString("lj_key_yiqiwen_icon_url", iconUrl).apply();

                if (trunoff == 0) {
                    configLoaded = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // ---------------------------      配置开关 end       ---------------------------

        // ------------------------------   新年活动开关配置   begin
        appSetting = AppSettings.getInstance();
        String newYear = OnlineConfig.getValue(BaseLingJiApplication.getApp(), "newyear2017_time");
        // 未配置时起止时间均为0，即不在活动期内
        long startTime = 0;
        long endTime = 0;
        try {
            if (!StringUtils.isEmpty(newYear)) {
                JSONObject jsonObject = new JSONObject(newYear);
                // The fallback values apply only when the JSON parses but lacks the key; a parse
                // error leaves both bounds at 0.
                startTime = jsonObject.optLong("starttime", 1484668799L);
                endTime = jsonObject.optLong("endtime", 1488038399L);
                String url = jsonObject.optString("url");
                if (!StringUtils.isEmpty(url)) {
                    // The url is written only when it is non-empty, so an earlier url survives a
                    // config without one.
                    appSetting.preferences.edit().putString("lj_key_newyearactivity_url", url).apply();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With start 100 and end 200, a now of 150 gives true and a now of 200 gives false; with
        // both bounds at 0, no time qualifies.
        isNewYearPeriod(startTime, endTime);

        // ------------------------------   新年活动开关配置   end

        // ------------------------------   悬浮桌面底部Tab悬浮配置   begin
        appSetting = AppSettings.getInstance();
        String mainTabUp = OnlineConfig.getValue(BaseLingJiApplication.getApp(), "mmc_bottom_tab_up");
        if (!StringUtils.isEmpty(mainTabUp)) {
            try {
                JSONObject jsonObject = new JSONObject(mainTabUp);
                /*临机tab悬浮配置开关*/
                int truOff = jsonObject.optInt("trunoff");
                /*临机tab悬浮窗跳转地址*/
                String url = jsonObject.optString("url");
                /*临机tab悬浮窗icon图片地址*/
                String iconUrl = jsonObject.optString("iconurl");
                appSetting.preferences.edit().putString("lj_key_main_tab_up_url", url).apply();
                appSetting.preferences.edit().putString("lj_key_main_tab_up_icon_url", iconUrl).apply();
                // Any value other than 1, including a missing key read as 0, turns the tab off.
                isMainTabUp = truOff == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            isMainTabUp = false;
        }
        // ------------------------------   悬浮桌面底部Tab悬浮配置   end
    }

    /**
     * 判断是否在新年活动时间内
     *
     * @param startTime 活动开始时间
     * @param endTime  活动结束时间
     */
    private void isNewYearPeriod(long startTime, long endTime) {
        // The window is half-open: the start second is inside it and the end second is not.
        if (this.nowSeconds >= startTime && this.nowSeconds < endTime) {
            inNewYearPeriod = true;
        } else {
            inNewYearPeriod = false;
        }
    }

    public abstract void attachToActivity(Activity activityView);

    public abstract int getTabCount();

    public abstract String[] getTabNames();

    public abstract int[] getTabIcons();

    public abstract int[] getTabTitles();

    public abstract boolean isTabEnabled();

    public abstract int getLayoutResId();



}
