package oms.mmc.fortunetelling.corelibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The local "data changed" broadcast: whoever changes data the home cards show sends
 * {@link #ACTION}; the receivers registered here redraw.
 */
public final class DataChangeUtils {
    public static final String ACTION = "lingji_data_change";

    private DataChangeUtils() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
