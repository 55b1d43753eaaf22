/*
 * Application class that records static references to itself and to the main thread when the app
 * starts. It also holds a flag that ChoiceActivity reads and sets.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import oms.mmc.app.MMCApplication;

/**
 * application
 *
 */

public class BaseApplication extends MMCApplication {

    /**
     * ChoiceActivity sets this after showing its add-info dialog. Because the field is static, it
     * returns to false only when the process restarts.
     */
    public static boolean hasShownAddInfoTip = false;
    private static BaseApplication instance;
    private static Handler mainHandler;
    private static Looper mainLooper;
    // 主线程id
    private static int mainTid = -1;
    private static Thread mainThread;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainLooper = getMainLooper();
        mainHandler = new Handler();
        mainTid = Process.myTid();
        mainThread = Thread.currentThread();
    }
}
