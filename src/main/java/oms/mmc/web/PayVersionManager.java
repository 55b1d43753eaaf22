package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.pay.PayIntentParams;

/**
 * Purchases that a web page starts: the pay screen's answer is handed to the page's callback
 * (on success with the product id the pay screen hands back).
 */
public class PayVersionManager {
    /** The pay screen's result codes. */
    public static final int PAY_SUCCESS = 1001;
    public static final int PAY_FAIL = 1002;

    protected final Activity activity;
    protected PayResultCallback payCallback;

    public PayVersionManager(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void setPayCallback(PayResultCallback callback) {
        this.payCallback = callback;
    }

    public static void handleActivityResult(int resultCode, Intent data, PayVersionManager manager) {
        PayResultCallback callback = manager.payCallback;
        if (callback == null) {
            return;
        }
        if (resultCode == PAY_SUCCESS) {
            PayIntentParams params = data == null ? null
                    : (PayIntentParams) data.getParcelableExtra("com_velviria_pay_intent_params");
            callback.onPaySuccess(params == null ? null : params.productId);
        } else if (resultCode == PAY_FAIL) {
            callback.onPayFailed();
        } else {
            callback.onPayCancel();
        }
    }
}
