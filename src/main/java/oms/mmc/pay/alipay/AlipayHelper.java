/*
 * Builds Alipay's order string from the backend order number, product name and title, plus any
 * extra parameters. It runs PayTask.pay on a worker thread, then hands the raw result back to the
 * main thread, where handleResult maps its status to one PayCallback call.
 */
package oms.mmc.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayCallback;

/**
 * Alipay channel: PayTask.pay runs off the main thread; its resultStatus 9000 is "paid" (still to
 * be confirmed by the backend), 6001 "cancelled", anything else "failed".
 */
public class AlipayHelper {
    /**
     * Captures the digits inside the braces: "resultStatus={6001}" gives "6001".
     */
    private static final Pattern STATUS = Pattern.compile("resultStatus=\\{(\\d+)\\}");
    private static final Pattern TRADE_NO = Pattern.compile("trade_no=\"([^\"]*)\"");

    private final PayCallback callback;
    /**
     * Bound to the main looper, so the callbacks run on the UI thread whichever thread finished
     * the payment.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlipayHelper(Context context, PayCallback callback) {
        this.callback = callback;
    }

    public void pay(final Activity activity, final String orderSn, String productName, String productTitle,
                    String alipayParam, final MMCPayController.ServiceContent content) {
        StringBuilder info = new StringBuilder();
        info.append("out_trade_no=\"").append(orderSn).append('"');
        // A null name or title becomes an empty quoted value, so every field is always present.
        info.append("&subject=\"").append(productName == null ? "" : productName).append('"');
        info.append("&body=\"").append(productTitle == null ? "" : productTitle).append('"');
        // Extra parameters are appended as given after an "&", so they must already be in
        // key="value" form.
        if (alipayParam != null && !alipayParam.isEmpty()) {
            info.append('&').append(alipayParam);
        }
        final String orderInfo = info.toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks until the user leaves the Alipay screen, which is why this runs off the
                // main thread.
                final String result = new PayTask(activity).pay(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result, orderSn, content);
                    }
                });
            }
        }, "alipay").start();
    }

    void handleResult(String result, String orderSn, MMCPayController.ServiceContent content) {
        // A null result matches nothing, which leaves the status empty and ends in onPayFail.
        Matcher m = STATUS.matcher(result == null ? "" : result);
        String status = m.find() ? m.group(1) : "";
        if ("9000".equals(status)) {
            Matcher t = TRADE_NO.matcher(result);
            // The trade_no value is passed when present and null otherwise; the backend still has
            // to confirm the payment.
            callback.onPaySuccess(null, t.find() ? t.group(1) : null, orderSn, content);
        } else if ("6001".equals(status)) {
            callback.onPayCancel(orderSn, null, content);
        } else {
            callback.onPayFail(orderSn, null, content);
        }
    }
}
