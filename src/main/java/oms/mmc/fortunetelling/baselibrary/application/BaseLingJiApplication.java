package oms.mmc.fortunetelling.baselibrary.application;

import android.app.Activity;

import oms.mmc.app.MMCApplication;
import oms.mmc.fortunetelling.baselibrary.pay.BasePayActivity;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.pay.util.PayLogger;
import oms.mmc.util.AppConfig;

/**
 * The application of the app's modules: reachable from anywhere, it opens modules, the login and
 * the points screens.
 */
public abstract class BaseLingJiApplication extends MMCApplication {
    private static BaseLingJiApplication app;
    private static Activity payActivity;
    private static BasePayActivity payService;

    public static BaseLingJiApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        app = this;
        super.onCreate();
    }

    /** The pay service last bound and its activity. */
    public static void bindPayActivity(Activity activity, BasePayActivity service) {
        payActivity = activity;
        payService = service;
    }

    /** The pay service bound to {@code activity}, or null. */
    public static BasePayActivity getPayService(Activity activity) {
        return activity != null && activity == payActivity ? payService : null;
    }

    /** The pay module logs in debug builds. */
    public static void initPayModule() {
        PayLogger.isDebug = AppConfig.DEBUG;
    }

    public abstract PluginHandler getPluginProvider();

    public abstract void openLogin();

    public abstract void openUserScore();

    public abstract oms.mmc.fortunetelling.baselibrary.pay.UserManager getUserManager();
}
