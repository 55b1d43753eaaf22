package oms.mmc.fortunetelling.baselibrary.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.app.MMCApplication;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;
import oms.mmc.service.ServiceManager;
import oms.mmc.pay.MMCPayController;

/**
 * The jobs' way into the pay screen: each form builds the order's service content and hands it to
 * the app's pay service (key "pay_version_manager_key"), bound to the calling activity.
 */
public final class PayHelper {
    public static final String PAY_SERVICE_KEY = "pay_version_manager_key";
    /** The request code a fortune bag's purchase answers with (RESULT_OK and "service_id" when paid). */
    public static final int REQUEST_FORTUNE_BAG = 1024;
    /** The product ids of the fortune bags, [bag 0-11][style 0-1]. */
    public static final String[][] productIds = new String[12][2];

    static {
        for (int bag = 0; bag < 12; bag++) {
            for (int style = 0; style < 2; style++) {
                productIds[bag][style] = "fortunebag_" + bag + "_" + style;
            }
        }
    }

    private PayHelper() {
    }

    /** The app's pay service bound to {@code activity}, or null when the app registers none. */
    public static BasePayActivity getPayService(Activity activity) {
        ServiceManager manager = MMCApplication.getServiceManager(activity);
        Object service = manager == null ? null : manager.getManager(activity, PAY_SERVICE_KEY);
        if (!(service instanceof BasePayActivity)) {
            return null;
        }
        BasePayActivity pay = (BasePayActivity) service;
        pay.bindActivity(activity);
        pay.onCreate(null);
        return pay;
    }

    /**
     * A fortune bag bought with its order object: through {@link PayRequestActivity}, which answers
     * {@code activity} with {@link #REQUEST_FORTUNE_BAG} and keeps the paid order as a "fortunebag" one.
     */
    public static void startPay(JSONObject order, Activity activity, String productId, String desc, String name,
                                float price, String extra) {
        Intent intent = new Intent(activity, PayRequestActivity.class);
        intent.putExtra(PayRequestActivity.EXTRA_PRODUCT_ID, productId);
        intent.putExtra(PayRequestActivity.EXTRA_NAME, name);
        intent.putExtra(PayRequestActivity.EXTRA_DESC, desc);
        intent.putExtra(PayRequestActivity.EXTRA_PRICE, price);
        intent.putExtra(PayRequestActivity.EXTRA_EXTRA, extra);
        intent.putExtra(PayRequestActivity.EXTRA_CONTENT, order.toString());
        intent.putExtra(PayRequestActivity.EXTRA_ORDER_TYPE, "fortunebag");
        activity.startActivityForResult(intent, REQUEST_FORTUNE_BAG);
    }

    /** The request code a purchase for a person answers with (RESULT_OK and "service_id" when paid). */
    public static final int REQUEST_PERSON = 1021;

    /**
     * A product bought for a person (name, gender, birth time): through {@link PayRequestActivity},
     * which answers {@code activity} with {@link #REQUEST_PERSON} and keeps the paid order as a "person" one.
     */
    public static void startPay(Activity activity, String productId, String name, String desc, String personName,
                                int gender, long birth) {
        JSONObject content = new JSONObject();
        try {
            content.put("name", personName);
            content.put("gender", gender);
            content.put("birthday", birth);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(activity, PayRequestActivity.class);
        intent.putExtra(PayRequestActivity.EXTRA_PRODUCT_ID, productId);
        intent.putExtra(PayRequestActivity.EXTRA_NAME, name);
        intent.putExtra(PayRequestActivity.EXTRA_DESC, desc);
        intent.putExtra(PayRequestActivity.EXTRA_CONTENT, content.toString());
        intent.putExtra(PayRequestActivity.EXTRA_ORDER_TYPE, "person");
        activity.startActivityForResult(intent, REQUEST_PERSON);
    }

    /** The orders bought for a person, oldest first. */
    public static List<LingJiOrderData> getOrders() {
        return OrderDataManager.queryOrders(BaseLingJiApplication.getApp(), "person");
    }

    /** An order a web page made: its pay point (the product), price and order id. */
    public static void startPay(Activity activity, String payPoint, int price, String orderId) {
        BasePayActivity pay = getPayService(activity);
        if (pay != null) {
            JSONObject content = new JSONObject();
            try {
                content.put("order_id", orderId);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            pay.startPay(activity, payPoint, new MMCPayController.ServiceContent(1, content.toString()),
                    orderId, null, payPoint, payPoint, price, payPoint, 0, null, null);
        }
    }
}
