package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.Context;
import android.content.Intent;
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
}
