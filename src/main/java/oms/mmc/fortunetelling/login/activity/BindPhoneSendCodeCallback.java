/*
 * Handles the server's reply to a request for a phone verification code in BindPhoneActivity. On
 * success it writes "60" into the send button, disables the button and posts message 0x210 to the
 * activity's handler. CountdownHandlerCallback then counts that text down once per message. A
 * result code equal to ErrorCodes.PHONE_ERROR_CODE reveals an inline error view, and any other
 * failure becomes a toast.
 */
package oms.mmc.fortunetelling.login.activity;

import android.view.View;
import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.login.constant.ErrorCodes;

final class BindPhoneSendCodeCallback implements HttpCallback {
    final BindPhoneActivity activity;

    BindPhoneSendCodeCallback(BindPhoneActivity activity) {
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
        Toast.makeText(activity, R.string.lingji_netword_unusual,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object o) {
        ApiResult result = BannerParser.parseResult((String) o);
        if (result.isSuccess()) {
            // The countdown reads its remaining seconds back from this text, so the text must be a
            // plain integer.
            activity.sendCodeButton.setText("60");
            activity.sendCodeButton.setClickable(false);
            activity.handler.sendEmptyMessage(0x210);

            Toast.makeText(activity, R.string.lingji_regis_phone_authcode_send,
                    Toast.LENGTH_LONG).show();
        } else if (result.getCode() == ErrorCodes.PHONE_ERROR_CODE) {
            // This code is checked before the message, so the inline view appears even when the
            // server also sent text.
            activity.codeErrorView.setVisibility(View.VISIBLE);
        } else {
            // When the message is empty, the generic app-version string is shown instead.
            if (!StringUtils.isEmpty(result.getMessage())) {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, R.string.lingji_appversion_unusual,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
