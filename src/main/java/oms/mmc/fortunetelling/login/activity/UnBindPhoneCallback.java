/*
 * Handles the reply to a phone unbind request from UnBindPhoneActivity. onStart lets the activity
 * prepare for the request, and both errors and replies dismiss the loading view. A successful
 * result reloads the shared UserManager, sends a "lingji_userdata_change" local broadcast and
 * closes the screen. A failed one keeps the screen open and shows the server's message, or a
 * generic string when that message is empty.
 */
package oms.mmc.fortunetelling.login.activity;

import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class UnBindPhoneCallback implements HttpCallback {
    final UnBindPhoneActivity activity;

    UnBindPhoneCallback(UnBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.onRequestStart();
    }

    @Override
    public final void onFailure(HttpError httpFailure) {
    }

    @Override
    public final void onError(HttpError httpError) {
        activity.loadingView.dismiss();
        Toast.makeText(activity, R.string.lingji_netword_unusual,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object o) {
        String content = (String) o;
        ApiResult result = BannerParser.parseResult(content);
        // Dismissing before the branch means the loading view goes away whether the unbind
        // succeeded or not.
        activity.loadingView.dismiss();
        if (result.isSuccess()) {
            // 刷新UserManager
            UserManager.getInstance().refresh();
            LocalBroadcastHelper.sendBroadcast(activity, "lingji_userdata_change");
            activity.finish();
        } else {
            // A non-empty server message always takes precedence over the generic fallback.
            if (!StringUtils.isEmpty(result.getMessage())) {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(activity, R.string.lingji_appversion_unusual,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
