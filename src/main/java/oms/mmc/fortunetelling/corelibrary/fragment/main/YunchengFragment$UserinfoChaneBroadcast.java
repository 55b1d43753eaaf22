package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This receiver rebuilds rather than redraws, because the sign-in and bind-phone cards depend on
 * the user info that buildCardList reads.
 */
public class YunchengFragment$UserinfoChaneBroadcast extends BroadcastReceiver {

    final YunchengFragment fragment;

    public YunchengFragment$UserinfoChaneBroadcast(YunchengFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            // 已处于 resumed 状态时立即刷新，否则等到 onResume 再刷新
            boolean resumed = fragment.isResumed();
            if (resumed) {
                fragment.adapter.setData(fragment.buildCardList());
            } else {
                fragment.needRefresh = true;
            }
        }
    }
}
