/*
 * Handles the reply to a request sent from RegisterActivity, reading and changing that activity's
 * loadingView, sendCodeButton, handler and registeredHint fields directly, so they must be set
 * before the request runs. Both the error path and the success path first close the loading
 * dialog. A successful result locks the send button and posts a message to the activity's handler;
 * any other result shows a toast chosen from the parsed reply.
 */
package oms.mmc.fortunetelling.login.activity;

import android.view.View;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;

final class SendCodeCallback implements HttpCallback {
    final RegisterActivity activity;

    SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(HttpError error) {
        activity.loadingView.dismiss();
        Toast.makeText(activity , R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onComplete(HttpResponse response) {
    }

    @Override
    public final void onSuccess(Object o) {
        // The raw payload is cast to String before parsing, so a payload of any other type throws
        // here, before the loading dialog is dismissed.
        ApiResult apiResult = BannerParser.parse((String) o);

        activity.loadingView.dismiss();

        if (apiResult.isSuccess()) {
            // The button shows "60" and stops taking taps, then empty message 528 goes to the
            // activity's handler, where any later change to the button is made.
            activity.sendCodeButton.setText("60");
            activity.sendCodeButton.setClickable(false);
            activity.handler.sendEmptyMessage(528);
            Toast.makeText(activity, R.string.lingji_regis_phone_authcode_send , Toast.LENGTH_LONG).show();
        } else {
            // The failure toast is picked in order: code -202 gets a fixed text and also reveals
            // registeredHint, then a non-empty server message, and only otherwise the generic
            // network string.
            if(apiResult.getCode() == -202){
                Toast.makeText(activity, "手机号码已注册", Toast.LENGTH_SHORT).show();
                activity.registeredHint.setVisibility(View.VISIBLE);
            }else if (!StringUtils.isEmpty(apiResult.getMessage())) {
                Toast.makeText(activity, apiResult.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity , R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
            }
        }
    }
}
