/*
 * Application class that sets up analytics, debug mode, file logging and services in onCreate.
 * onCreate requires UMENG_APPKEY and UMENG_CHANNEL in the app properties and throws without them,
 * then starts MobclickAgent and runs AppInitializer. It sets the log directory, then registers
 * services. The static pay context holds one activity and callback at a time. getServiceManager
 * returns the registry built by registerServices.
 */
package oms.mmc.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.UMAnalyticsConfig;

import java.io.File;

import oms.mmc.app.base.AppInitializer;
import oms.mmc.pay.callback.PayCallback;
import oms.mmc.security.SignatureUtils;
import oms.mmc.service.ServiceManager;
import oms.mmc.util.AppConfig;
import oms.mmc.util.LanguageUtils;
import oms.mmc.util.SdkVersionUtils;
import oms.mmc.util.StorageConfig;
import oms.mmc.web.PayVersionManager;

public class MMCApplication extends Application {
    public ServiceManager serviceManager = null;
    private static Activity currentActivity = null;
    private static PayCallback payCallback = null;

    static boolean initialized = false;

    /**
     * Returns null when the application context is not an MMCApplication, or before onCreate has
     * reached registerServices.
     */
    public static ServiceManager getServiceManager(Context mmcContext) {
        Context context = mmcContext.getApplicationContext();
        ServiceManager serverManager = null;
        if (context instanceof MMCApplication) {
            serverManager = ((MMCApplication) context).serviceManager;
        }

        return serverManager;
    }

    /**
     * A second call replaces both values; the activity stays referenced by a static field until
     * clearPayContext runs.
     */
    public static void setPayContext(Activity activity, PayCallback paycallback) {
        currentActivity = activity;
        payCallback = paycallback;
    }

    public static void clearPayContext() {
        payCallback = null;
        currentActivity = null;
    }

    /**
     * A subclass overriding this without calling super loses the pay_version_manager_key_web
     * registration.
     */
    protected void registerServices() {
        serviceManager = new ServiceManager();
        serviceManager.register("pay_version_manager_key_web", PayVersionManager.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialized = true;
        String umengAppkey = LanguageUtils.getAppProperty(this, "UMENG_APPKEY");
        String umengChannel = LanguageUtils.getAppProperty(this, "UMENG_CHANNEL");
        if (SdkVersionUtils.isEmpty(umengAppkey) || SdkVersionUtils.isEmpty(umengChannel)) {
            throw new NullPointerException("友盟id或渠道为空，请检查app.properies文件是否添加");
        }
        MobclickAgent.startWithConfigure(new UMAnalyticsConfig(this, umengAppkey, umengChannel));
        AppInitializer.init(this);
        // 是否为debug模式下
        AppConfig.setDebug("67F9AFC6729316FEDFBE540A68BD481774CDB695"
                .equalsIgnoreCase(SignatureUtils.getSignatureSha1(this, getPackageName())));

        // 判断是否有SD卡 
        if (!SdkVersionUtils.hasSdcard()) {
            // Without external storage nothing is logged to file and no crash reports are sent.
            AppConfig.setLogToFile(false);
        } else {
            String key = LanguageUtils.getAppProperty(this, "UMENG_APPKEY");
            if (!SdkVersionUtils.isEmpty((CharSequence) key)) {
                AppConfig.setLogToFile(true);
                // Logs are kept per app key, in a folder of that name under
                // StorageConfig.rootPath.
                File e_file = new File(StorageConfig.rootPath, key);
                if (!e_file.exists()) {
                    e_file.mkdirs();
                }
                AppConfig.setLogDir(e_file.getAbsolutePath());
                // 如果是release程序就开启错误日志汇报
                if (!AppConfig.DEBUG) {
                    // Uploading runs on its own thread so startup does not wait on reading log
                    // files.
                    new Thread(new CrashReportSender(this)).start();
                }
            }
        }

        // Registering last means getServiceManager returns null until onCreate has finished.
        registerServices();
    }
}
