/*
 * Settles an order that a channel reported as paid. Only a reply that PayOrderClient.isPaid
 * accepts for this order number is reported as success; any other reply, or an HTTP error, is
 * reported as unknown rather than failed.
 */
package oms.mmc.pay;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

import org.json.JSONObject;

/** The backend's word on an order a channel called paid: status 1 with "paid" set confirms it. */
final class ConfirmOrderCallback implements HttpCallback<String> {
    private final MMCPayController controller;
    private final String orderSn;
    private final MMCPayController.ServiceContent content;

    ConfirmOrderCallback(MMCPayController controller, String orderSn, MMCPayController.ServiceContent content) {
        this.controller = controller;
        this.orderSn = orderSn;
        this.content = content;
    }

    @Override
    public void onSuccess(String result) {
        if (PayOrderClient.isPaid(result, orderSn)) {
            controller.notifySuccess(orderSn, content);
        } else {
            controller.notifyUnknown("not confirmed", content);
        }
    }

    /**
     * A check that could not be made counts as unknown, not failed, because the channel has
     * already said paid.
     */
    @Override
    public void onError(HttpError error) {
        controller.notifyUnknown(String.valueOf(error), content);
    }
}
