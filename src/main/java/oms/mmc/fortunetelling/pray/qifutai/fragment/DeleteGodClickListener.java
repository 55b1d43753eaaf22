/*
 * Click handler that sends a delete request for the fragment's current user god to
 * ApiConfig.PRAY_GOD_DEL_URL. With no network it only shows a toast and leaves the dialog open;
 * otherwise it reads the stored last-daxian index, builds a form request with the god id, user id,
 * device id and user god id, and executes it through HttpManager with a DeleteGodResponseCallback
 * that does the local cleanup on success. The dialog is closed as soon as execute returns, without
 * waiting for the reply.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.AppConfig;
import oms.mmc.util.DeviceInfo;
import oms.mmc.util.NetworkUtil;

/**
 * 删除神像
 */
final class DeleteGodClickListener implements View.OnClickListener {

    final MainQifuFragment fragment;
    private final CommonDialog dialog;

    DeleteGodClickListener(final MainQifuFragment fragment, final CommonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            Toast.makeText(fragment.activity, fragment.activity.getString(R.string.qifu_netwrok_unavailable), Toast.LENGTH_LONG).show();
        } else {
            // The per-user key falls back to 1 when nothing is stored; the value reaches the
            // callback as position, where it is compared with the deleted god id to decide whether
            // the stored selection must move.
            int daxianId = (Integer) SpUtils.get(BaseLingJiApplication.getApp(), "qifutai_last_daxian_index" + fragment.activity.userId, 1);
            int godId = (int) fragment.userGod.getGodid();
            RequestManager.getInstance();
            String userId = "" + fragment.activity.userId;
            String godIdStr = String.valueOf(godId);
            String userGodId = "" + fragment.userGod.getId();
            HttpCallback callback = new DeleteGodResponseCallback(this, godId, daxianId);
            HttpRequest.Builder builder = new HttpRequest.Builder(ApiConfig.PRAY_GOD_DEL_URL);
            builder.method = 1;
            builder.contentType = ApiConfig.CONTENT_TYPE_FORM;
            builder.addParam("ak", "YOUR_ACCESS_KEY");
            builder.addParam("ar", "YOUR_ACCESS_REALM");
            builder.addParam("as", "YOUR_ACCESS_SECRET");
            builder.addParam("godid", godIdStr);
            builder.addParam("userid", userId);
            builder.addParam("devicesn", DeviceInfo.getDeviceId(BaseLingJiApplication.getApp()));
            builder.addParam("usergodid", userGodId);
            builder.addParam("app_type", "1");
            AppConfig.log("God delete ---- userId=" + userId + ", godId=" + godIdStr + ",userGodID=" + userGodId);
            HttpManager.getInstance(BaseLingJiApplication.getApp()).execute(builder.build(), callback);

            // Because dismissal does not wait for the reply, a failed request shows up only as the
            // callback's toast.
            dialog.dismiss();
        }
    }
}
