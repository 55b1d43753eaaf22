package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the existing cards without rebuilding the list, and only when fragment.isAdded() is true.
 */
public class YunchengFragment$BroadDataChange extends BroadcastReceiver {

    final YunchengFragment fragment;

    public YunchengFragment$BroadDataChange(YunchengFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
