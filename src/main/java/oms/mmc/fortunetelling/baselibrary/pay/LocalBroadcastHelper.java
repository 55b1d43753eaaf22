package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Broadcasts inside the app (support LocalBroadcastManager).
 */
public final class LocalBroadcastHelper {
    private LocalBroadcastHelper() {
    }

    /** Sends a local broadcast with {@code action}. */
    public static void sendBroadcast(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /** The same as {@link #sendBroadcast}. */
    public static void send(Context context, String action) {
        sendBroadcast(context, action);
    }

    /** The one action sent to these receivers: a lamp's wish changed. */
    public static final String ACTION_WISH_CHANGE = "action_qifutai_mingdeng_wish_change";

    public static void register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_WISH_CHANGE));
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
