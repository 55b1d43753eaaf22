package oms.mmc.fortunetelling.baselibrary.application;

import android.app.Activity;
import android.widget.Toast;

import com.velviria.base.http.HttpManager;

import oms.mmc.app.MMCApplication;
import oms.mmc.fortunetelling.baselibrary.pay.BasePayActivity;
import oms.mmc.fortunetelling.baselibrary.R;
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

    /**
     * The user stopped a wait a dialog asked about (a loading screen's exit dialog): the requests
     * sent with the application as their tag are dropped, and their callers get an error.
     */
    public void handleCancel() {
        HttpManager.getInstance(this).cancelRequests(this);
    }

    /** The user let a wait go on behind the screen: it finishes on its own and shows then. */
    public void handleConfirm() {
        Toast.makeText(this, R.string.lingji_wait_in_background, Toast.LENGTH_SHORT).show();
    }

    public abstract PluginHandler getPluginProvider();

    public abstract void openLogin();

    public abstract void openUserScore();

    public abstract oms.mmc.fortunetelling.baselibrary.pay.UserManager getUserManager();
}
