/*
 * Reloads the user info shown by UserInfoActivity whenever its broadcast arrives. Everything is
 * skipped once the activity is finishing or when UserManager has no user info. If checkUserInfo()
 * on the fresh info returns true, the receiver also calls HttpApi.login with the stored user id
 * and password and the value "381". The reply goes to UserInfoRefreshCallback.
 */
package oms.mmc.fortunetelling.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class UserInfoReceiver extends BroadcastReceiver {

        final UserInfoActivity activity;

        UserInfoReceiver(UserInfoActivity ac) {
            activity = ac;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!activity.isFinishing()) {
                activity.userInfo = activity.userManager.getUserInfo();
                if (activity.userInfo != null) {
                    activity.fillUserInfo();
                    if (activity.userInfo.checkUserInfo()) {
                        // The callback keeps this receiver so that it can reach the activity when
                        // the reply arrives.
                        HttpApi.login(AppSettings.getInstance().appKey,
                                UserManager.getInstance().getString("userid"),
                                UserManager.getInstance().getString("password"),
                                "381",
                                new UserInfoRefreshCallback(UserInfoReceiver.this));
                    }
                }
            }
        }
    }
