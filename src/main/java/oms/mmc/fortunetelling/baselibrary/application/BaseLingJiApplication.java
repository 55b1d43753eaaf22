package oms.mmc.fortunetelling.baselibrary.application;

import oms.mmc.app.MMCApplication;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;

/**
 * The application of the app's modules: reachable from anywhere, it opens modules, the login and
 * the points screens.
 */
public abstract class BaseLingJiApplication extends MMCApplication {
    private static BaseLingJiApplication app;

    public static BaseLingJiApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        app = this;
        super.onCreate();
    }

    public abstract PluginHandler getPluginProvider();

    public abstract void openLogin();

    public abstract void openUserScore();

    public abstract oms.mmc.fortunetelling.baselibrary.pay.UserManager getUserManager();
}
