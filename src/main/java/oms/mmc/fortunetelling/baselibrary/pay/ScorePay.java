package oms.mmc.fortunetelling.baselibrary.pay;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.pay.MMCPayController;

/**
 * Buying points: the six offers (points, price, product id) and the purchase through the app's pay
 * service. The points are not credited here: the paid order comes back through PayOrderQuery and
 * the backend credits it (Score_handle) only for a paid score order.
 */
public final class ScorePay {
    public static final int[] SCORES = {60, 120, 300, 600, 1200, 3000};
    public static final float[] PRICES = {6, 12, 30, 60, 118, 288};
    public static final String[] PRODUCT_IDS = {"lingji_score_60", "lingji_score_120", "lingji_score_300",
            "lingji_score_600", "lingji_score_1200", "lingji_score_3000"};

    private ScorePay() {
    }

    /** Opens the pay screen for {@code score} points; the order's content marks it a score order of the user. */
    public static void pay(Activity activity, String productId, String name, String desc, float price, int score,
                           long userId, String userName, String productCode) {
        BasePayActivity pay = PayHelper.getPayService(activity);
        if (pay == null) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("is_score_order", 1);
            content.put("score", score);
            content.put("userid", userId);
            content.put("username", userName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        pay.startPay(activity, productId, new MMCPayController.ServiceContent(1, content.toString()), null, null,
                name, desc, price, name, score, productCode, null);
    }
}
