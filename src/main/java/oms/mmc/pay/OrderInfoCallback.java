/*
 * Handles the order-info answer. After the progress dialog is dismissed, the fragment shows an
 * answer that parses, and a bad answer or a network error leads to a retry.
 */
package oms.mmc.pay;

import android.app.ProgressDialog;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.pay.dialog.PayDialogHelper;
import oms.mmc.pay.order.OrderInfoParser;

/** The order info: shown when it parses, else the retry dialog. */
final class OrderInfoCallback implements HttpCallback<String> {
    private final MMCPayFragment fragment;
    private final ProgressDialog dialog;

    OrderInfoCallback(MMCPayFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        PayDialogHelper.dismissDialog(dialog);
        // Parsing serves only as a check. The raw answer string is what the fragment loads into
        // its views.
        if (OrderInfoParser.parse(result) != null) {
            fragment.loadDataToView(result);
        } else {
            fragment.retryLoadOrderInfo();
        }
    }

    @Override
    public void onError(HttpError error) {
        PayDialogHelper.dismissDialog(dialog);
        fragment.retryLoadOrderInfo();
    }
}
