package oms.mmc.pay;

/**
 * The pay screen's view of one payment's outcome; "from" names the channel.
 */
public interface PayResultListener {
    void onPaySuccess(String from, String orderNumber, MMCPayController.ServiceContent serviceContent);

    void onPayFailed(String from, String error, MMCPayController.ServiceContent serviceContent);

    void onPayUnknown(String from, String tips, MMCPayController.ServiceContent serviceContent);
}
