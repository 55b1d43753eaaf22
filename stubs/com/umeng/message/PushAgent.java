// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent), which no reachable registry
// serves. register() makes a device token on this machine (kept in preferences), and reports it to
// the app's callback on the main thread; the settings and handlers the app gives are kept. Nothing
// is sent off the machine and no message arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public final class PushAgent {
    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;

    private final SharedPreferences prefs;
    private final TagManager tagManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String resourcePackageName;
    private boolean debugMode;
    private String appkey;
    private String secret;
    private String channel;
    private int notificationPlaySound;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        tagManager = new TagManager(prefs);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Called by each activity at start; the stand-in keeps no statistics. */
    public void onAppStart() {
    }

    public void setResourcePackageName(String resourcePackageName) {
        this.resourcePackageName = resourcePackageName;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAppkeyAndSecret(String appkey, String secret) {
        this.appkey = appkey;
        this.secret = secret;
    }

    public void setMessageChannel(String channel) {
        this.channel = channel;
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
        this.notificationPlaySound = notificationPlaySound;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /**
     * Registers this device: without an appkey and secret it fails; otherwise the token made the
     * first time (a random UUID, kept) is handed back. The callback runs on the main thread.
     */
    public void register(final IUmengRegisterCallback callback) {
        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(secret)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure("appkey or secret missing", "setAppkeyAndSecret was not called");
                }
            });
            return;
        }
        String token = prefs.getString(KEY_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        final String deviceToken = token;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /** The token of this device, or "" before the first successful register. */
    public String getRegistrationId() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
