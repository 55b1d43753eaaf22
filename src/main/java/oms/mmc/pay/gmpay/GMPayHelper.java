package oms.mmc.pay.gmpay;

import android.content.Context;
import android.content.Intent;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayCallback;
import oms.mmc.pay.util.PayLogger;

/**
 * Google Play channel: the job's Google Play product ids, names and prices, and the billing
 * helper (null once its setup failed).
 */
public class GMPayHelper {
    public IabHelper iabHelper;
    final String[] productIds;
    final String[] productNames;
    final String[] productPrices;
    final PayCallback callback;

    public GMPayHelper(Context context, String[] productIds, String[] productNames, String[] productPrices,
                       PayCallback callback) {
        this.productIds = productIds;
        this.productNames = productNames;
        this.productPrices = productPrices;
        this.callback = callback;
        this.iabHelper = new IabHelper(context);
    }

    public static void logDebug(String msg) {
        PayLogger.log("GMPay", msg);
    }

    /** Buys {@code productId} for backend order {@code orderSn}; the answer goes to the callback. */
    public void purchase(String productId, String orderSn, MMCPayController.ServiceContent content) {
        if (iabHelper == null || !iabHelper.setupDone) {
            callback.onPayFail(orderSn, null, content);
            return;
        }
        IabResult result = iabHelper.purchase(productId, orderSn);
        if (result.isSuccess()) {
            callback.onPaySuccess(null, null, orderSn, content);
        } else if (result.response == IabHelper.IABHELPER_USER_CANCELLED) {
            callback.onPayCancel(orderSn, null, content);
        } else {
            callback.onPayFail(orderSn, null, content);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void dispose() {
        if (iabHelper != null) {
            iabHelper.dispose();
        }
    }
}
