package oms.mmc.pay;

/**
 * A channel's answer for one order: orderNo is the app's order, outTradeNo the backend's order
 * number. The one-argument listeners of the jobs are {@link oms.mmc.pay.callback.PayCallback}.
 */
public abstract class PayCallback {
    public abstract void onPaySuccess(String orderNo, String buyNo, String outTradeNo,
                                      MMCPayController.ServiceContent content);

    public abstract void onPayFail(String outTradeNo, String orderNo, MMCPayController.ServiceContent content);

    public abstract void onPayCancel(String outTradeNo, String orderNo, MMCPayController.ServiceContent content);
}
