/*
 * Handles the Google Play step after the backend order is added. When the reply yields an order
 * number, the helper starts the purchase of the chosen product under that number. A reply it
 * cannot parse, or an HTTP error, fails the payment through the controller, and the purchase never
 * begins.
 */
package oms.mmc.pay;

import android.app.Activity;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import oms.mmc.pay.gmpay.GMPayHelper;

/** The backend's answer to adding a Google Play order: its number starts the purchase. */
final class GMAddOrderCallback implements HttpCallback<String> {
    private final MMCPayController controller;
    private final String productId;
    private final MMCPayController.ServiceContent content;
    private final GMPayHelper helper;

    /**
     * Only the controller, product id, content and helper are kept, because onSuccess and onError
     * use nothing more.
     */
    GMAddOrderCallback(MMCPayController controller, Activity activity, String onlineOrderId, String orderContent,
                       String productId, String serverId, MMCPayController.ServiceContent content,
                       GMPayHelper helper, String orderServerId) {
        this.controller = controller;
        this.productId = productId;
        this.content = content;
        this.helper = helper;
    }

    @Override
    public void onSuccess(String result) {
        String orderSn = PayOrderClient.parseOrderSn(result);
        if (orderSn == null) {
            controller.notifyFailed("order not added", content);
        } else {
            helper.purchase(productId, orderSn, content);
        }
    }

    @Override
    public void onError(HttpError error) {
        controller.notifyFailed(String.valueOf(error), content);
    }
}
