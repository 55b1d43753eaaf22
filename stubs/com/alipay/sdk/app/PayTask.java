// Stand-in for the Alipay SDK's PayTask (com.alipay:msp), which no registry serves. No payment
// can be made here: pay() answers "cancelled" (resultStatus 6001). Only test code in this package
// (src/test/java/com/alipay/sdk/app) may switch it to answer "paid" (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Set only from tests. */
    static boolean answerPaid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers for the order in {@code orderInfo} (fields key="value" joined by '&'):
     * {@code resultStatus={code};memo={text};result={the order info, with trade_no when paid}}.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (orderInfo == null || !orderInfo.contains("out_trade_no=")) {
            return "resultStatus={4000};memo={订单信息错误};result={}";
        }
        if (answerPaid) {
            String tradeNo = "standin" + Math.abs((long) orderInfo.hashCode());
            return "resultStatus={9000};memo={};result={" + orderInfo + "&trade_no=\"" + tradeNo + "\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
