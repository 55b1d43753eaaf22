package oms.mmc.fortunetelling.baselibrary.helper.analytics;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports a page's start and end (page views) for an activity that is not a fragment page; the
 * activity's own session (onResume/onPause) is reported by its base class.
 */
public class PageAnalytics {
    private final Activity activity;

    public PageAnalytics(Activity activity) {
        this.activity = activity;
    }

    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
