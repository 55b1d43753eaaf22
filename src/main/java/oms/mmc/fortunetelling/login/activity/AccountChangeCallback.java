/*
 * Handles the server's reply to an account change made by one of the account screens, closing the
 * screen on success and toasting a reason otherwise. A subclass hooks in through onChanged, which
 * runs before the user is refreshed and the screen ends. The loading dialog passed in is dismissed
 * on every reply.
 */
package oms.mmc.fortunetelling.login.activity;

import android.widget.Toast;

import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * The answer to an account change (e-mail check, password): success refreshes the user, ends
 * the screen with result 0x539; otherwise the server's message (or, for -25, the wrong-password
 * text) is shown.
 */
class AccountChangeCallback extends HttpCallback {
    final BaseLingjiActivity activity;
    final LoadingDialog loadingView;

    AccountChangeCallback(BaseLingjiActivity activity, LoadingDialog loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    /** Runs on success before the screen closes. */
    void onChanged() {
    }

    @Override
    public void onError(HttpError error) {
        // Dismissed first so the dialog never outlives a failed request.
        loadingView.dismiss();
        Toast.makeText(activity, R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String content) {
        ApiResult result = BannerParser.parse(content);
        // Dismissed before the finishing check so the dialog goes even when the screen is already
        // closing.
        loadingView.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            // Runs before refresh and finish, so a subclass can store new account data that the
            // refresh then sees.
            onChanged();
            UserManager.getInstance().refresh();
            activity.setResult(0x539);
            activity.finish();
        } else if (!StringUtils.isEmpty(result.getMessage())) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
        } else if (result.getStatus() == -25) {
            Toast.makeText(activity, R.string.lingji_login_error_password_wrong, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.lingji_appversion_unusual, Toast.LENGTH_LONG).show();
        }
    }
}
