package oms.mmc.pay;

import oms.mmc.pay.util.PayLogger;

/**
 * A channel's answer. A channel's "paid" is passed on only when the backend confirms the order;
 * an answer the backend does not confirm, or that cannot be asked, is "unknown".
 */
final class ChannelResult extends PayCallback {
    private final MMCPayController controller;

    ChannelResult(MMCPayController controller) {
        this.controller = controller;
    }

    @Override
    public void onPaySuccess(final String orderNo, String buyNo, final String outTradeNo,
                             final MMCPayController.ServiceContent content) {
        PayLogger.log(MMCPayController.TAG, "channel says paid: " + outTradeNo + ", asking the backend");
        controller.orderClient.confirmOrder(controller.activity, outTradeNo, controller.channelName(), buyNo,
                new ConfirmOrderCallback(controller, outTradeNo, content));
    }

    @Override
    public void onPayFail(String outTradeNo, String orderNo, MMCPayController.ServiceContent content) {
        controller.notifyFailed("fail", content);
    }

    @Override
    public void onPayCancel(String outTradeNo, String orderNo, MMCPayController.ServiceContent content) {
        controller.notifyFailed("cancel", content);
    }
}
