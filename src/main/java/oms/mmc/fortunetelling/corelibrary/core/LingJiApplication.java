/*
 * Application class that initialises the shared singletons in a fixed order, registers push
 * services, starts the UIT services and registers dynamic broadcast receivers. It also gives the
 * base class its user manager, plugin provider, login screen, score screen and pay service
 * registration. The init calls come before any getInstance call further down in onCreate.
 */
package oms.mmc.fortunetelling.corelibrary.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;

import com.velviria.core.log.LogUtil;
import com.velviria.core.uit.receiver.DynamicReceiver;
import com.velviria.core.uit.service.UITService;
import com.velviria.core.uit.service.UITWatchService;
import com.velviria.push.core.PushManager;
import com.velviria.push.core.bizs.umeng.PushService;
import com.umeng.message.PushAgent;

import oms.mmc.app.CoreInitializer;
import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.ApiClient;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.BaseConfig;
import oms.mmc.fortunetelling.baselibrary.pay.LingJiPayActivity;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.fortunetelling.corelibrary.activity.UserScoreActivity;
import oms.mmc.fortunetelling.login.activity.LoginActivity;

public class LingJiApplication extends BaseLingJiApplication {

    private static String appKey = "YOUR_APP_KEY";

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    private static LingJiApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so classes in secondary dex files can load
        // before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug logging is switched first so that every later step logs under the same setting.
        LogUtil.setDebug(AppConfig.DEBUG);
        instance = this;

        CoreInitializer.init(LingJiApplication.this);
        AppSettings.init(LingJiApplication.this);
        BaseConfig.init(LingJiApplication.this);
        ApiClient.init(LingJiApplication.this);
        UserManager.init(LingJiApplication.this);

        PluginController.init(LingJiApplication.this);


        /**
         * 注册推送服务并设置动作监听器
         */
        PushManager p = PushManager.getInstance();
        Context context = getApplicationContext();
        // Each push service registers with the same identifier string; the message handler is
        // assigned only after every service has registered.
        for (PushService ps : p.services) {
            ps.register(context, "oms.mmc.fortunetelling");
        }

        PushManager.getInstance().messageHandler = new LingJiHandler();

        // 友盟调试模式
        PushAgent.getInstance(getApplicationContext()).setDebugMode(AppConfig.DEBUG);

        /**
         * 初始化应用服务
         */
        context = getApplicationContext();
        // ---------- 服务的初始化 -----------------
        UITService.start(context);
        UITWatchService.start(context);
        // --------- 一些广播注册 -------------------
        IntentFilter filter = new IntentFilter();
        // 注册一些动态广播接收器
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // ACTION_TIME_TICK and ACTION_SCREEN_ON are delivered only to receivers registered at
        // runtime, so they cannot be declared in the manifest.
        context.registerReceiver(new DynamicReceiver(), filter);
        // From Android 8 a manifest receiver gets no package added/removed broadcasts.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        // Registered on the application context for the life of the process. Only the added and
        // removed actions match this filter, so this registration never reaches the
        // open-application branch of PlugInstallBroadcast.
        context.registerReceiver(new oms.mmc.fortunetelling.corelibrary.broadcast.PlugInstallBroadcast(), packages);

    }

    @Override
    public final oms.mmc.fortunetelling.baselibrary.pay.UserManager getUserManager() {
        // The core UserManager singleton is returned as the base-library UserManager type that the
        // base class expects.
        return UserManager.getInstance();
    }

    @Override
    public final PluginHandler getPluginProvider() {
        return PluginController.getInstance();
    }

    @Override
    public final void openLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        // NEW_TASK is required because startActivity is called from an application context, not an
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public final void openUserScore() {
        Intent i = new Intent(this, UserScoreActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    protected final void registerServices() {
        super.registerServices();
        // The base registrations run first, then LingJiPayActivity is added under
        // "pay_version_manager_key".
        serviceManager.register("pay_version_manager_key", LingJiPayActivity.class);
    }

}
