/*
 * Handles payment outcomes for a BasePayActivity host. Success, failure and cancel each update the
 * stored pay type in shared preferences and notify the host. For score orders, whose json contains
 * "is_score_order", each also sends an analytics event that includes the score and saves a
 * PayRecord. On success the callback also marks the order paid, finishes it on the host and, when
 * the user is logged in, forwards the same result to the extra callback.
 */
package oms.mmc.fortunetelling.baselibrary.pay;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.dao.PayRecord;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.order.OrderHelper;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayCallback;

import org.json.JSONObject;

final class PayResultCallback extends PayCallback {
    final BasePayActivity host;

    PayResultCallback(BasePayActivity host) {
        this.host = host;
    }

    @Override
    public final void onPaySuccess(String orderNo, String buyNo, String outTradeNo, MMCPayController.ServiceContent content) {
        Toast.makeText((Activity) host.context, "支付成功", Toast.LENGTH_LONG).show();
        // A payType of -1 means no type was chosen, so only a real type is saved; failure and
        // cancel reset the key to -1.
        if (host.payType != -1) {
            SpUtils.put((Activity) host.context, ApiConfig.PAY_TYPE_KEY, host.payType);
        }
        host.onPayResult(orderNo, outTradeNo, content);
        // A plain substring check picks out score orders; the json is then parsed only to read
        // "score", which defaults to 0 when it is absent.
        if (content.json.contains("is_score_order")) {
            try {
                JSONObject jsonObject = new JSONObject(content.json);
                int score = jsonObject.optInt("score", 0);
                MobclickAgent.onEvent((Activity) host.context, EventKeys.EVENT_SCORE_ORDER, EventKeys.LABEL_SCORE_SUCCESS + score);
            } catch (Exception e) {
                //ignore
            } finally {
                // The record is saved in finally, so a json parse or analytics error still stores
                // it; success records status 1 under orderNo.
                PayRecord payRecord = new PayRecord();
                payRecord.payContent = content.json;
                payRecord.orderId = orderNo;
                payRecord.payStatus = 1;
                payRecord.type = BasePayActivity.ORDER_SOURCE_PAY;
                ConfigHelper.saveRecord(payRecord);
            }
        }
        // The order is marked paid locally under orderNo before the host finishes it by
        // outTradeNo.
        OrderHelper.markOrderPaid(BaseLingJiApplication.getApp(), orderNo);
        host.finishOrder(outTradeNo);
        if (AppSettings.getInstance().isLogin()) {
            //用户已登录，调用额外的支付结果回调
            if (BasePayActivity.extraPayCallback != null) {
                // The extra callback gets the same four arguments, but only for a logged-in user.
                BasePayActivity.extraPayCallback.onPaySuccess(orderNo, buyNo, outTradeNo, content);
            }
        }
    }

    @Override
    public final void onPayFail(String outTradeNo, String orderNO, MMCPayController.ServiceContent content) {
        SpUtils.put((Activity) host.context, ApiConfig.PAY_TYPE_KEY, -1);
        host.onPayFailed();
        host.onPayResult(outTradeNo, orderNO, content);

        if (content.json.contains("is_score_order")) {
            try {
                JSONObject jsonObject = new JSONObject(content.json);
                int score = jsonObject.optInt("score", 0);
                MobclickAgent.onEvent((Activity) host.context, EventKeys.EVENT_SCORE_ORDER, EventKeys.LABEL_SCORE_FAIL + score);
            } catch (Exception e) {
                //ignore
            } finally {
                // A failed score order is recorded with status 0 under outTradeNo.
                PayRecord payRecord = new PayRecord();
                payRecord.payContent = content.json;
                payRecord.orderId = outTradeNo;
                payRecord.payStatus = 0;
                payRecord.type = BasePayActivity.ORDER_SOURCE_PAY;
                ConfigHelper.saveRecord(payRecord);
            }
        }
    }

    @Override
    public final void onPayCancel(String outTradeNo, String orderNO, MMCPayController.ServiceContent content) {
        SpUtils.put((Activity) host.context, ApiConfig.PAY_TYPE_KEY, -1);
        // Cancel differs from fail only in calling onPayCancelled and in the analytics label it
        // sends.
        host.onPayCancelled();
        host.onPayResult(outTradeNo, orderNO, content);

        if (content.json.contains("is_score_order")) {
            try {
                JSONObject jsonObject = new JSONObject(content.json);
                int score = jsonObject.optInt("score", 0);
                MobclickAgent.onEvent((Activity) host.context, EventKeys.EVENT_SCORE_ORDER, EventKeys.LABEL_SCORE_CANCEL + score);
            } catch (Exception e) {
                //ignore
            } finally {
                PayRecord payRecord = new PayRecord();
                payRecord.payContent = content.json;
                payRecord.orderId = outTradeNo;
                payRecord.payStatus = 0;
                payRecord.type = BasePayActivity.ORDER_SOURCE_PAY;
                ConfigHelper.saveRecord(payRecord);
            }
        }
    }
}
