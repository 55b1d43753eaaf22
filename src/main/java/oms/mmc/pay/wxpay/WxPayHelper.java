package oms.mmc.pay.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import oms.mmc.R;
import oms.mmc.app.MMCApplication;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayCallback;

/**
 * WeChat channel: the order goes to the WeChat app, and the pay screen checks the order at the
 * backend when the user returns. Without WeChat, or when it does not take the request, the pay
 * fails at once and the application lets go of the pay screen it held for WeChat's return.
 */
public class WxPayHelper {
    private final Context context;
    private final PayCallback callback;
    private final IWXAPI api;

    public WxPayHelper(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
        this.api = WXAPIFactory.createWXAPI(context, null);
    }

    public void pay(String orderSn, String productName, MMCPayController.ServiceContent content) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.com_velviria_pay_order_wx_support_not, Toast.LENGTH_SHORT).show();
        } else if (api.sendReq(orderSn)) {
            return;
        }
        MMCApplication.clearPayContext();
        callback.onPayFail(orderSn, null, content);
    }
}
