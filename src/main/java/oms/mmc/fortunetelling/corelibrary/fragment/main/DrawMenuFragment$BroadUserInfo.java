package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velviria.core.log.LogUtil;

public class DrawMenuFragment$BroadUserInfo extends BroadcastReceiver {
    final DrawMenuFragment fragment;

    public DrawMenuFragment$BroadUserInfo(final DrawMenuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LogUtil.log("Lingji", "====onReceive in user info center===");
        // Nothing is redrawn here. The flag only makes the next onResume reload user info.
        if (this.fragment.isAdded()) {
            DrawMenuFragment.markNeedsRefresh(this.fragment);
        }
    }
}
