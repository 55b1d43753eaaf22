/*
 * Reloads the fragment's web view on the login broadcast, but only when a user is now signed in,
 * the web view exists and the fragment's activity is a WebActivity. The broadcast intent's
 * contents are not read.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import oms.mmc.fortunetelling.corelibrary.activity.WebActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

// 登录广播
final class LingHitLoginReceiver extends BroadcastReceiver {
    final LingHitFragment fragment;

    LingHitLoginReceiver(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (UserManager.getInstance().getUserInfo() != null) {// 用户已登录
            if ((fragment.webView != null)) {
                if (fragment.getActivity() instanceof WebActivity) {
                    fragment.webView.reload();
                }
            }
        }
    }
}
