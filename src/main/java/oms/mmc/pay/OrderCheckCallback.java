/*
 * Handles the backend's answer to a WeChat order check. The progress dialog is dismissed on every
 * path, and the fragment then hears success, failure or an unknown outcome under the channel name
 * WXPAY.
 */
package oms.mmc.pay;

import android.app.ProgressDialog;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.pay.dialog.PayDialogHelper;

/** The backend's state of the WeChat order after returning from WeChat. */
final class OrderCheckCallback implements HttpCallback<String> {
    private final MMCPayFragment fragment;
    private final ProgressDialog dialog;

    OrderCheckCallback(MMCPayFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        PayDialogHelper.dismissDialog(dialog);
        PayIntentParams p = fragment.payParams;
        // An order counts as paid only with status 1, an ordersn equal to this order's and paid
        // equal to 1. Any other answer counts as not paid.
        if (PayOrderClient.isPaid(result, p.orderSn)) {
            fragment.removeLocalOrder();
            fragment.onPaySuccess("WXPAY", p.orderSn, p.serviceContent);
        } else {
            fragment.onPayFailed("WXPAY", "not paid", p.serviceContent);
        }
    }

    @Override
    public void onError(HttpError error) {
        PayDialogHelper.dismissDialog(dialog);
        fragment.onPayUnknown("WXPAY", String.valueOf(error), fragment.payParams.serviceContent);
    }
}
