/*
 * Lazily created singleton that holds the app's push services and message handler. The constructor
 * puts one UmengPushService into services. initServices calls init on every entry of that public
 * list in order, so services added beforehand are initialised too.
 */
package com.velviria.push.core;

import android.content.Context;

import com.velviria.core.action.messagehandle.DefaultPushMessageHandler;
import com.velviria.core.action.messagehandle.PushMessageHandler;
import com.velviria.push.core.bizs.umeng.PushService;
import com.velviria.push.core.bizs.umeng.UmengPushService;

import java.util.ArrayList;
import java.util.List;

public final class PushManager {
    private static volatile PushManager instance;
    public PushService pushService = new UmengPushService();
    private static final int[] lock = new int[0];
    public static String token = "";

    public List<PushService> services = new ArrayList<>();

    public PushMessageHandler messageHandler = new DefaultPushMessageHandler();


    public static PushManager getInstance() {
        // Double-checked locking: the volatile field makes the finished object visible to other
        // threads, and the lock array serves only as a monitor.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    private PushManager() {

        this.services.add(this.pushService);
    }

    /**
     * 初始化所有 push service
     */
    public final void initServices(Context context) {
        for (PushService service : this.services) {
            service.init(context);
        }
    }
}
