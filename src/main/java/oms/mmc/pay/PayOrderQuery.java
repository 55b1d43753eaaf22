package oms.mmc.pay;

import android.content.Context;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the pay backend for this app's orders that are paid (confirmed) but not yet delivered; the
 * caller delivers each and then calls {@link #finishOrder} so the backend lists it no more.
 */
public class PayOrderQuery {
    public static final String ORDER_UNFINISHED_URL = "https://pay.example/order/unfinished";
    public static final String ORDER_FINISH_URL = "https://pay.example/order/finish";

    private final Context context;
    private final OnPayOrderListener listener;

    public PayOrderQuery(Context context, OnPayOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Hands the paid, undelivered orders (orderId, product.content = the service content) to the listener. */
    public void query() {
        HttpRequest.Builder b = new HttpRequest.Builder(ORDER_UNFINISHED_URL)
                .addParam("package", context.getPackageName());
        b.method = 1;
        HttpManager.getInstance(context).addRequest(b.build(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                List<PayIntentParams> orders = new ArrayList<>();
                JSONObject content = PayOrderClient.content(answer);
                JSONArray list = content == null ? null : content.optJSONArray("orders");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    PayIntentParams p = new PayIntentParams();
                    p.orderId = o.optString("ordersn");
                    p.productId = o.optString("product_id");
                    p.product = new PayIntentParams.Product();
                    p.product.content = o.optString("service_content");
                    orders.add(p);
                }
                listener.onPayParamsLoaded(orders);
            }
        });
    }

    /** Tells the backend that order {@code orderId} is delivered. */
    public void finishOrder(String orderId) {
        HttpRequest.Builder b = new HttpRequest.Builder(ORDER_FINISH_URL).addParam("ordersn", orderId);
        b.method = 1;
        HttpManager.getInstance(context).addRequest(b.build(), new HttpCallback<String>() {
        });
    }
}
