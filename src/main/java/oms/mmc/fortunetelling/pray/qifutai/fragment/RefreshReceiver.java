/*
 * Any broadcast delivered to it, whatever its action or extras, makes the fragment call
 * scheduleBeltAnim; the intent is not read.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

    private final MainQifuFragment fragment;

    RefreshReceiver(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.scheduleBeltAnim();
    }
}
