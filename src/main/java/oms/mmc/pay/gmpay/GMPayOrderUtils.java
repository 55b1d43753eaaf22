package oms.mmc.pay.gmpay;

import android.content.Context;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayOrderClient;

/** The order text a Google Play payment adds at the backend, naming the order info's number. */
public final class GMPayOrderUtils {
    private GMPayOrderUtils() {
    }

    public static String buildAddOrderContent(Context context, String appConfig, String productId, String serverId,
                                              MMCPayController.ServiceContent serviceContent, String prize,
                                              String onlineOrderId, int orderType, String orderSn) {
        return PayOrderClient.buildOrderContent(context, appConfig, "gmpay", productId, serverId, serviceContent,
                prize, onlineOrderId, orderType, orderSn);
    }
}
