/*
 * Receives the backend's reply to redeeming a prize and writes it to the pay log under the tag
 * RedeemPrize. Neither a success nor an error changes any state or tells the user.
 */
package oms.mmc.fortunetelling.baselibrary.pay;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.pay.util.PayLogger;

/** The backend's answer to redeeming a paid order's prize; only logged. */
final class RedeemCallback implements HttpCallback<String> {
    private final BasePayActivity host;

    RedeemCallback(BasePayActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String result) {
        PayLogger.log("RedeemPrize", result);
    }

    @Override
    public void onError(HttpError error) {
        PayLogger.log("RedeemPrize", String.valueOf(error));
    }
}
