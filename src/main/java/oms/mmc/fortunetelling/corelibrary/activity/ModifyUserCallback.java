/*
 * Handles the server's reply to the profile edit sent from ModifyUserActivity. A transport failure
 * only shows the network toast. A reply is parsed by BannerParser and branches on its success
 * flag, so the editor stays open on every path except success.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.widget.Toast;

import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * The answer to a name or e-mail change: success refreshes the user, tells the app's screens and
 * closes the editor; otherwise a toast says why.
 */
final class ModifyUserCallback extends HttpCallback {
    /**
     * Used as the Context for toasts and the broadcast, and finished on success.
     */
    final ModifyUserActivity activity;

    ModifyUserCallback(ModifyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        Toast.makeText(activity, R.string.lingji_netword_unusual, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String content) {
        ApiResult result = BannerParser.parse(content);
        if (result.isSuccess()) {
            UserManager.getInstance().refresh();
            LocalBroadcastHelper.sendBroadcast(activity, "lingji_userdata_change");
            activity.finish();
        } else if (!StringUtils.isEmpty(result.getMessage())) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.lingji_appversion_unusual, Toast.LENGTH_SHORT).show();
        }
    }
}
