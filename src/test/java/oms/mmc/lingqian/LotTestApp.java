package oms.mmc.lingqian;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/** The module application the lot screens need until the app's own one is in the manifest. */
public class LotTestApp extends BaseLingJiApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this); // as LingJiApplication.onCreate does
    }

    @Override
    public PluginHandler getPluginProvider() {
        return null;
    }

    @Override
    public void openLogin() {
    }

    @Override
    public void openUserScore() {
    }

    @Override
    public UserManager getUserManager() {
        UserManager.init(this);
        return UserManager.getInstance();
    }
}
