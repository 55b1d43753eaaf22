/*
 * Turns the backend's reply to an added order into the next step. An order number it can parse
 * starts the waiting channel with that number; a reply it cannot parse, or an HTTP error, fails
 * the payment through the controller.
 */
package oms.mmc.pay;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;

/** The backend's answer to adding an order: its number starts the channel, else the pay fails. */
final class AddOrderCallback implements HttpCallback<String> {
    private final MMCPayController controller;
    private final MMCPayController.ServiceContent content;
    private final MMCPayController.ChannelStart channel;

    AddOrderCallback(MMCPayController controller, MMCPayController.ServiceContent content,
                     MMCPayController.ChannelStart channel) {
        this.controller = controller;
        this.content = content;
        this.channel = channel;
    }

    @Override
    public void onSuccess(String result) {
        String orderSn = PayOrderClient.parseOrderSn(result);
        // A null number means the reply held no order, so the channel is never started.
        if (orderSn == null) {
            controller.notifyFailed("order not added", content);
        } else {
            channel.start(orderSn, content);
        }
    }

    @Override
    public void onError(HttpError error) {
        controller.notifyFailed(String.valueOf(error), content);
    }
}
