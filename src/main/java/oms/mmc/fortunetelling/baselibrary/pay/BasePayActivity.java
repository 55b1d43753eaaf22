package oms.mmc.fortunetelling.baselibrary.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayCallback;
import oms.mmc.pay.PayIntentParams;

/**
 * The app's purchases, as a service bound to the activity that starts them (not an Activity
 * itself): startPay opens the pay screen from that activity, whose onActivityResult hands the
 * pay screen's answer here; handlePayResult turns it into a {@link PayCallback} call (1001 paid,
 * 1002 failed, anything else cancelled).
 */
public class BasePayActivity {
    /** The source the app's purchases name in PayIntentParams. */
    public static final String PAY_SOURCE = "lingji";
    /** PayRecord type of an order paid through the pay screen. */
    public static final int ORDER_SOURCE_PAY = 1;
    public static final int PAY_SUCCESS = 1001;
    public static final int PAY_FAIL = 1002;

    /** A second listener that also hears every result. */
    public static PayCallback extraPayCallback;

    protected Context context;
    protected PayCallback payCallback;
    protected int payType = -1;
    /** The app's own order number of the purchase under way. */
    protected String orderNo;

    public BasePayActivity() {
    }

    public BasePayActivity(Activity activity) {
        this.context = activity;
    }

    /** Binds the service to the activity that starts the purchase and hears its answer. */
    public void bindActivity(Activity activity) {
        this.context = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Called before the pay screen opens. */
    public void onPreparePay() {
    }

    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    /** Hands the pay screen's answer on to the bound activity's handlers. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handlePayResult(resultCode, data, payCallback);
    }

    /**
     * One pay-screen answer to {@code callback}: its order number is the one startPay was given
     * (else the params'), the backend's number is the params' orderSn.
     */
    public void handlePayResult(int resultCode, Intent data, PayCallback callback) {
        if (callback == null) {
            return;
        }
        PayIntentParams params = data == null ? null
                : (PayIntentParams) data.getParcelableExtra("com_velviria_pay_intent_params");
        String order = orderNo != null ? orderNo : params == null ? null : params.orderNo;
        String outTradeNo = params == null ? null : params.orderSn;
        MMCPayController.ServiceContent content = params == null || params.serviceContent == null
                ? new MMCPayController.ServiceContent(0, null) : params.serviceContent;
        if (resultCode == PAY_SUCCESS) {
            callback.onPaySuccess(order, null, outTradeNo, content);
        } else if (resultCode == PAY_FAIL) {
            callback.onPayFail(outTradeNo, order, content);
        } else {
            callback.onPayCancel(outTradeNo, order, content);
        }
    }

    /**
     * Keeps the order under way; the subclass opens the pay screen. {@code type} is the product
     * id, {@code score} the points a points purchase gives.
     */
    public void startPay(Activity activity, String type, MMCPayController.ServiceContent content, String orderNo,
                         String uuid, String name, String goodsDesc, float goodsPrice, String productShowName,
                         int score, String extra, String ruleId) {
        this.orderNo = orderNo;
        onPreparePay();
    }

    /** A question purchase (int amount, no coupon or points). */
    public void startQuestionPay(Activity activity, MMCPayController.ServiceContent content, String ruleId, int price,
                                 String content2, String extra) {
        this.orderNo = null;
        onPreparePay();
    }

    /** Told with the app's and the backend's order numbers after each answer. */
    public void onPayResult(String orderNo, String outTradeNo, MMCPayController.ServiceContent content) {
    }

    public void onPayFailed() {
    }

    public void onPayCancelled() {
    }

    /** The purchase under way is over. */
    public void finishOrder(String outTradeNo) {
        orderNo = null;
    }
}
