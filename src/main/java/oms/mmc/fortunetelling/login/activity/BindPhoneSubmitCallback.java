/*
 * Handles the reply to the final bind-phone submission from BindPhoneActivity. Every reply,
 * success or not, first dismisses the loading view. On success the activity returns result code
 * 0x539, the shared UserManager is reloaded, a "lingji_userdata_change" local broadcast goes out
 * and the screen closes. On failure the server's own message wins, and only when it is empty does
 * the result code pick a specific string.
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

final class BindPhoneSubmitCallback implements HttpCallback {

    final BindPhoneActivity activity;

    BindPhoneSubmitCallback(BindPhoneActivity activity) {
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
        activity.loadingView.dismiss();
        if (result.isSuccess()) {
            // The result is set before finish() so that the caller receives 0x539 when this screen
            // closes.
            activity.setResult(0x539);
            // 刷新UserManager
            UserManager.getInstance().refresh();
            LocalBroadcastHelper.sendBroadcast(activity, "lingji_userdata_change");
            activity.finish();
        } else {
            if (!StringUtils.isEmpty(result.getMessage())) {
                Toast.makeText(activity, result.getMessage(),
                        Toast.LENGTH_LONG).show();
            } else if (result.getCode() == -7) {
                // For example, code -7 with an empty message shows the auth-code error string, but
                // -7 with any message text shows that text instead.
                activity.showToast(R.string.lingji_regis_phone_authcode_error1);
            } else if (result.getCode() == -201) {
                activity.showToast(R.string.lingji_regis_phone_error_tip);
            } else if (result.getCode() == -202) {
                activity.showToast(R.string.lingji_regis_phone_bind_error1);
            } else {
                // Any other code with an empty message falls back to the generic app-version
                // string.
                Toast.makeText(activity, R.string.lingji_appversion_unusual,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
