/*
 * Receives the server's reply to profile updates sent by the gender listeners and the date
 * listener. The raw reply is logged first. Code 1 reloads the activity's UserManager, any other
 * code shows a short generic toast, and a network error shows the network-unusual toast.
 */
package oms.mmc.fortunetelling.login.activity;

import android.widget.Toast;

import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.R;
import com.velviria.core.log.LogUtil;

public final class UserInfoUpdateCallback extends HttpCallback {
        final UserInfoActivity activity;
        
        public UserInfoUpdateCallback(UserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onError(HttpError error) {
            Toast.makeText(activity,
                    R.string.lingji_netword_unusual, Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public final void onSuccess(String content) {
            LogUtil.debug(("修改成功:" + content));
            ApiResult result = BannerParser.parseResult(content);
            // Success is judged by the raw code 1 rather than by isSuccess(), the check the bind
            // and unbind callbacks use.
            if (result.getCode() == 1) {
                // 刷新UserManager
                activity.userManager.refresh();
            } else {
                Toast.makeText(activity,
                        R.string.lingji_appversion_unusual, Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }
