/*
 * Handles the reply to the login call made by UserInfoReceiver, reaching the activity through the
 * receiver's field. Only result code 1, while the activity is not finishing, has an effect:
 * UserManager is reloaded, a "lingji_userdata_change" local broadcast is sent and a toast is
 * shown. Other codes are ignored, and a network error shows the network-unusual toast.
 */
package oms.mmc.fortunetelling.login.activity;

import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.corelibrary.R;

final class UserInfoRefreshCallback implements HttpCallback {

        final UserInfoReceiver receiver;

        UserInfoRefreshCallback(UserInfoReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onFailure(HttpError httpFailure) {
        }

        @Override
        public final void onError(HttpError httpError) {
            Toast.makeText(receiver.activity, R.string.lingji_netword_unusual, Toast.LENGTH_LONG)
                    .show();
        }

        @Override
        public final void onSuccess(Object o) {
            String content = (String) o;
            ApiResult result = BannerParser.parseResult(content);
            // The code is checked first, and a finishing activity then gets no refresh even on
            // success.
            if (result.getCode() == 1) {
                if (!receiver.activity.isFinishing()) {
                    receiver.activity.userManager.refresh();
                    LocalBroadcastHelper.sendBroadcast(receiver.activity,"lingji_userdata_change");
                    receiver.activity.showToast(R.string.lingji_addscroce_userinfo);
                }
            }
        }
    }
