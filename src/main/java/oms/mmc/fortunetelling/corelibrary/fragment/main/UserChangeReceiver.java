/*
 * Reloads the fragment's web page when a broadcast arrives, but only if a user is logged in, the
 * web view exists and the fragment is hosted in a WebActivity; otherwise the broadcast is ignored.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import oms.mmc.fortunetelling.corelibrary.activity.WebActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class UserChangeReceiver extends BroadcastReceiver {
    final YiqiwenFragment fragment;

    UserChangeReceiver(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (UserManager.getInstance().getUserInfo() != null && this.fragment.webView != null && (this.fragment.getActivity() instanceof WebActivity)) {
            this.fragment.webView.reload();
        }
    }
}
