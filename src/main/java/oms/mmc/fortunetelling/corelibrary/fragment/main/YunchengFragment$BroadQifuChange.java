package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only marks the list for rebuild. The rebuild waits for onResume, even if the fragment is already
 * resumed.
 */
public class YunchengFragment$BroadQifuChange extends BroadcastReceiver {

    final YunchengFragment fragment;

    public YunchengFragment$BroadQifuChange(YunchengFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.needRefresh = true;
        }
    }
}
