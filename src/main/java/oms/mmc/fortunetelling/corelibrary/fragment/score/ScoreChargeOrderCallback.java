/*
 * Handles pay orders found by the fragment's PayOrderQuery. For each order whose product content
 * contains "is_score_order", it stores a status 1 ScoreRecord and asks the server to add that
 * order's score. It also puts the order at the front of the cached "score_order" list. Once all
 * orders in a batch are processed, it finishes every collected order through the fragment's
 * payHelper. It reads and writes the fragment's userInfo, pendingScore, pendingOrderIds and
 * payHelper, so it must only run while those are set.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.dao.CacheData;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.pay.OnPayOrderListener;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.pay.util.PayLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ScoreChargeOrderCallback implements OnPayOrderListener {
    final ScoreChargeFragment fragment;

    ScoreChargeOrderCallback(ScoreChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPayParamsLoaded(List<PayIntentParams> payParams) {
        // An empty batch is logged and returns before pendingOrderIds is cleared, so nothing is
        // finished.
        if (payParams.size() <= 0) {
            PayLogger.log("TAG","没有获取到信息");
            return;
        }
        fragment.pendingOrderIds.clear();

        for (PayIntentParams pay : payParams) {
            // This is a plain substring test on the raw content; orders without the marker are
            // skipped and never finished here.
            if (pay.product.content.contains("is_score_order")) {// 积分订单：保存并请求加积分
                ScoreRecord orderContent = new ScoreRecord();
                orderContent.content = pay.product.content;
                orderContent.orderId = pay.orderId;
                // Stored as status 1 before the request, so onResume can replay it from storage if
                // the credit does not go through.
                orderContent.status = 1;
                orderContent.userId = fragment.userInfo.getId();
                ConfigHelper.saveRecord(orderContent);
                try {
                    String payInfo = orderContent.content;
                    JSONObject obj = new JSONObject(payInfo);
                    int score = obj.optInt("score", 0);
                    fragment.pendingScore = score;
                    fragment.showLoading(true);
                    RequestManager.getInstance();
                    HttpApi.requestScoreOrder(fragment.userInfo.getId()
                            + "", score, orderContent.orderId,
                            new AddScoreListener(fragment, orderContent.orderId,
                                    score));
                    // Runs only if parsing and the request call did not throw; its JSONException
                    // is caught below.
                    keepScoreOrder(orderContent.orderId, score);
                } catch (Exception e) {
                    if (AppConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
                // Added even when parsing or caching failed, so the order is still finished.
                fragment.pendingOrderIds.add(pay.orderId);
            }
        }

        for (String orderId : fragment.pendingOrderIds) {
            fragment.payHelper.finishOrder(orderId);
        }
    }

    /** Puts the points order first in the list that 我的订单's 积分兑换 tab shows (cache "score_order"). */
    private void keepScoreOrder(String orderId, int score) throws JSONException {
        String json = ConfigHelper.getCache("score_order");
        // An empty or missing cache gives no old entries; cache text that is not a JSON object
        // throws JSONException to the caller.
        JSONArray old = TextUtils.isEmpty(json) ? null : new JSONObject(json).optJSONArray("lists");
        JSONArray lists = new JSONArray();
        JSONObject order = new JSONObject();
        order.put("order_id", orderId);
        // Built the same way as the product text in ScoreChargeFragment.onClick: label12, then the
        // score, then label4.
        order.put("title", fragment.getString(R.string.lingji_pay_info_label12) + score
                + fragment.getString(R.string.lingji_pay_info_label4));
        order.put("score", score);
        order.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        lists.put(order);
        // The new order goes first and the old entries follow in order; with old entries [A, B]
        // and new order C, the result is [C, A, B].
        for (int i = 0; old != null && i < old.length(); i++) {
            // If the order id is already cached, the method returns before saving, so the cache
            // stays unchanged: for example, A arriving again leaves [A, B].
            if (orderId.equals(old.getJSONObject(i).optString("order_id"))) {
                return;
            }
            lists.put(old.get(i));
        }
        CacheData data = new CacheData();
        data.key = "score_order";
        data.value = new JSONObject().put("lists", lists).toString();
        // The entry is saved as non-temporary.
        data.temporary = false;
        ConfigHelper.saveCache(data);
    }
}
