/*
 * Builds payment-screen parameters from the product details and the logged-in user, launches the
 * payment screen and sends its result back to the callbacks. startPay and startQuestionPay each
 * fill a PayIntentParams. The channel comes from manifest meta-data, and the user name and id are
 * added when a user exists. Both then launch the screen on the host context held by the base
 * class. onActivityResult passes each result to payCallback, and to extraPayCallback when one is
 * set. For result code 1001 it also sends a prize redemption request. onCreate binds this helper
 * to its host activity, and onPreparePay sets up the pay module before any payment starts.
 */
package oms.mmc.fortunetelling.baselibrary.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import oms.mmc.util.LanguageUtils;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayIntentParams;

public class LingJiPayActivity extends BasePayActivity {

    /**
     * Looks up the channel id in the manifest meta-data under ApiConfig.CHANNEL_KEY and falls back
     * to "lingjimiaosuan" when none is found, so the returned value is never null.
     */
    private static String getChannelName(Context context) {
        String channelId = LanguageUtils.getMetaData(context, ApiConfig.CHANNEL_KEY);
        if (channelId == null) {
            channelId = LanguageUtils.getMetaData(context, ApiConfig.CHANNEL_KEY);
        }
        if (channelId == null) {
            channelId = "lingjimiaosuan";
        }
        return channelId;
    }

    @Override
    public final void onPreparePay() {
        super.onPreparePay();
        BaseLingJiApplication.initPayModule();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The primary callback always gets the result first; a registered extra callback then gets
        // the same result code and data.
        handlePayResult(resultCode, data, payCallback);

        if (extraPayCallback != null) {
            handlePayResult(resultCode, data, extraPayCallback);
        }
        // A pay screen closed without an answer (e.g. bad params) gives no intent or no params.
        PayIntentParams payParams = data == null ? null : (PayIntentParams) data.getParcelableExtra("com_velviria_pay_intent_params");
        if (payParams == null) {
            return;
        }
        String orderNo = payParams.orderNo;
        // Result code 1001 starts a redemption using the extra payload carried in the params; the
        // user id stays 0 when nobody is logged in, and RequestManager is initialised before the
        // HttpApi call.
        if (resultCode == 1001) {
            RequestManager.init();
            UserManager userManager = ((BaseLingJiApplication) ((Activity) context).getApplication()).getUserManager();
            long userId = 0;
            if (userManager.getUser() != null) {
                userId = userManager.getUser().getId();
            }

            HttpApi.redeemPrize(userId, payParams.extra, new RedeemCallback(this));
        }
    }


    @Override
    public final void startPay(Activity activity, String type, MMCPayController.ServiceContent content, String orderNo, String uuid, String name, String goodsDesc, float goodsPrice, String productShowName, int score, String extra, String ruleId) {
        super.startPay(activity, type, content, orderNo, uuid, name, goodsDesc, goodsPrice, productShowName, score, extra, ruleId);
        // Coupons, score, tips and the dialog are all turned on for normal product payments, and
        // the pay screen finishes itself when it is done.
        PayIntentParams params = new PayIntentParams();

        params.source = PAY_SOURCE;
        params.productId = type;
        params.serviceContent = content;
        params.productName = name;
        params.productDesc = goodsDesc;
        params.price = goodsPrice;
        params.showTip = true;
        params.extra = extra;
        params.showDialog = true;
        params.useCoupon = true;
        params.ruleId = ruleId;
        params.autoFinish = true;
        params.useScore = true;
        params.aboveM = true;
        params.payStyle = "new_payment";
        params.channel = getChannelName(activity);
        // aboveM follows the running SDK: true on API 23 and later, false below it.
        if (Build.VERSION.SDK_INT < 23) {
            params.aboveM = false;
        } else {
            params.aboveM = true;
        }
        // The user name and id are set only when a user is logged in; otherwise those fields stay
        // unset on the params.
        UserManager userManager = ((BaseLingJiApplication) activity.getApplication()).getUserManager();
        if (userManager.getUser() != null) {
            String token = userManager.getUser().getUserName();
            long userId = userManager.getUser().getId();
            params.userName = token;
            params.userId = String.valueOf(userId);
        }
        // The screen is launched from the bound host context, not from the activity argument.
        PayIntentParams.launch((Activity) context, params);
    }

    /**
     * 易起问支付使用
     */
    @Override
    public final void startQuestionPay(Activity activity, MMCPayController.ServiceContent content, String ruleId, int price, String content2, String extra) {
        // For question payments the product name and description are fixed to "易起问", productId
        // carries the ruleId, the price goes into amount instead of price, and coupons and score
        // are turned off.
        super.startQuestionPay(activity, content, ruleId, price, content2, extra);
        PayIntentParams params = new PayIntentParams();
        String shopType = "易起问";
        params.productName = shopType;
        params.productDesc = shopType;
        params.source = PAY_SOURCE;
        params.productId = ruleId;
        params.serviceContent = content;
        params.showTip = true;
        params.showDialog = true;
        params.useCoupon = false;
        params.autoFinish = true;
        params.useScore = false;
        params.extraContent = content2;
        params.payStyle = "new_payment";
        params.channel = getChannelName(activity);
        params.amount = price;
        if (Build.VERSION.SDK_INT < 23) {
            params.aboveM = false;
        } else {
            params.aboveM = true;
        }
        UserManager userManager = ((BaseLingJiApplication) activity.getApplication()).getUserManager();
        if (userManager.getUser() != null) {
            String token = userManager.getUser().getUserName();
            long userId = userManager.getUser().getId();
            params.userName = token;
            params.userId = String.valueOf(userId);
        }
        PayIntentParams.launch((Activity) context, params);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this helper with the application for its host activity once the base setup has
        // run.
        BaseLingJiApplication.bindPayActivity((Activity) context, this);
    }
}
