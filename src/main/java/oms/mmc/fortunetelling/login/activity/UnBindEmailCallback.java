/*
 * Handles the reply to an email unbind request from UnBindEmailActivity. Both paths dismiss the
 * loading view. A successful result hands over to the activity's onUnbindSuccess. A failed one
 * re-enables the unbind button and shows the server's message, or a generic string when that
 * message is empty.
 */
package oms.mmc.fortunetelling.login.activity;

import android.widget.Toast;

import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;

final class UnBindEmailCallback extends HttpCallback {
    final UnBindEmailActivity activity;

    public UnBindEmailCallback(UnBindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(HttpError error) {
        // The error path makes the button clickable again so the user can retry. The success
        // path leaves it to onUnbindSuccess.
        activity.unbindButton.setClickable(true);
        activity.loadingView.dismiss();
        // The application context is used for this toast, while the success path uses the activity
        // itself.
        Toast.makeText(activity.getApplication(),
                R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(String content) {
        ApiResult result = BannerParser.parseResult(content);
        activity.loadingView.dismiss();
        if (result.isSuccess()) {
            activity.onUnbindSuccess();
        } else {
            activity.unbindButton.setClickable(true);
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
