/*
 * Handles the reply to a verification-code request on UnBindPhoneActivity. A successful result
 * puts "60" on the send button, disables it and posts message 0x210 to the activity's handler to
 * start the countdown, then confirms with a toast. On failure the server's message is shown. When
 * that message is empty, the network-error string is used rather than the generic one, and no
 * inline error view is involved.
 */
package oms.mmc.fortunetelling.login.activity;

import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;

final class UnBindPhoneSendCodeCallback implements HttpCallback {
    final UnBindPhoneActivity activity;

    UnBindPhoneSendCodeCallback(UnBindPhoneActivity activity) {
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
            // The countdown parses its remaining seconds from this text, so the text must stay a
            // plain integer.
            activity.sendCodeButton
                    .setText("60");
            activity.sendCodeButton.setClickable(false);
            activity.handler.sendEmptyMessage(0x210);
            Toast.makeText(activity, R.string.lingji_regis_phone_authcode_send,
                    Toast.LENGTH_LONG).show();
        } else {
            if (!StringUtils.isEmpty(result.getMessage())) {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG)
                        .show();
            } else {
                // An empty failure message falls back to the same string that onError shows.
                Toast.makeText(activity, R.string.lingji_netword_unusual,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
