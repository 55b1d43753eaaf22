package oms.mmc.fortunetelling.corelibrary.fragment.score;

import java.util.List;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.pay.OnPayOrderListener;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.pay.util.PayLogger;

import org.json.JSONObject;

final class ScoreChargeOrderCallback implements OnPayOrderListener {
    final ScoreChargeFragment fragment;

    ScoreChargeOrderCallback(ScoreChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPayParamsLoaded(List<PayIntentParams> payParams) {
        if (payParams.size() <= 0) {
            PayLogger.log("TAG","没有获取到信息");
            return;
        }
        fragment.pendingOrderIds.clear();

        for (PayIntentParams pay : payParams) {
            if (pay.product.content.contains("is_score_order")) {// 积分订单：保存并请求加积分
                ScoreRecord orderContent = new ScoreRecord();
                orderContent.content = pay.product.content;
                orderContent.orderId = pay.orderId;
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
                } catch (Exception e) {
                    if (AppConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
                fragment.pendingOrderIds.add(pay.orderId);
            }
        }

        for (String orderId : fragment.pendingOrderIds) {
            fragment.payHelper.finishOrder(orderId);
        }
    }
}
