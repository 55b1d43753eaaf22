package oms.mmc.pay.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.UPPayAssistEx;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayCallback;

/**
 * UnionPay channel: the plugin is started with the backend's order number; it answers through
 * onActivityResult with "pay_result" success / fail / cancel. A plugin that cannot start fails
 * the pay at once.
 */
public class UnionPayHelper {
    private final PayCallback callback;
    private String orderSn;
    private MMCPayController.ServiceContent content;

    public UnionPayHelper(PayCallback callback) {
        this.callback = callback;
    }

    public void pay(Activity activity, String orderSn, MMCPayController.ServiceContent content) {
        this.orderSn = orderSn;
        this.content = content;
        if (UPPayAssistEx.startPay(activity, null, null, orderSn, "00") != 0) {
            callback.onPayFail(orderSn, null, content);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String result = data == null ? null : data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            callback.onPaySuccess(null, null, orderSn, content);
        } else if ("cancel".equalsIgnoreCase(result)) {
            callback.onPayCancel(orderSn, null, content);
        } else {
            callback.onPayFail(orderSn, null, content);
        }
    }
}
