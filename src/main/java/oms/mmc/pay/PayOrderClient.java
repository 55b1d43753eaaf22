package oms.mmc.pay;

import android.content.Context;
import android.text.TextUtils;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;

/**
 * The backend's order calls: add an order before a channel is opened, confirm an order a channel
 * called paid, check an order's state. Answers are the envelope {"status", "message", "content"}.
 */
public final class PayOrderClient {
    public static final String ORDER_ADD_URL = "https://pay.example/order/add";
    public static final String ORDER_CONFIRM_URL = "https://pay.example/order/confirm";
    public static final String ORDER_CHECK_URL = "https://pay.example/order/check";
    public static final String ORDER_QUERY_URL = "https://pay.example/order/query";

    private static PayOrderClient instance;
    private final Context context;

    private PayOrderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PayOrderClient getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PayOrderClient(context);
        }
        return instance;
    }

    public void addOrder(Context ctx, String content, HttpCallback<String> callback) {
        HttpRequest.Builder b = new HttpRequest.Builder(ORDER_ADD_URL).addParam("content", content);
        b.method = 1;
        HttpManager.getInstance(ctx).addRequest(b.build(), callback);
    }

    public void confirmOrder(Context ctx, String orderSn, String channel, String tradeNo, HttpCallback<String> callback) {
        HttpRequest.Builder b = new HttpRequest.Builder(ORDER_CONFIRM_URL).addParam("ordersn", orderSn)
                .addParam("channel", channel).addParam("trade_no", tradeNo == null ? "" : tradeNo);
        b.method = 1;
        HttpManager.getInstance(ctx).addRequest(b.build(), callback);
    }

    /**
     * The paid orders of this device or user, asked on the calling thread (not the main one).
     * {@code data} is the answer's content array, or null when the query failed. The first two
     * arguments (order numbers from/to) narrow nothing here and may be null.
     */
    public OrderQueryResult queryOrders(String from, String to, String deviceId, String userId, String channel) {
        OrderQueryResult result = new OrderQueryResult();
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(com.velviria.base.http.ApiOrigin.resolve(context, ORDER_QUERY_URL));
        url = url.newBuilder().addQueryParameter("device_id", deviceId == null ? "" : deviceId)
                .addQueryParameter("user_id", userId == null ? "" : userId)
                .addQueryParameter("channel", channel == null ? "" : channel).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(url).build()).execute()) {
            JSONObject o = new JSONObject(response.body().string());
            if (o.optInt("status") != 1) {
                return result;
            }
            org.json.JSONArray array = o.getJSONArray("content");
            result.data = array.toString();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PayOrder order = new PayOrder();
                order.productType = item.optString("product_type");
                order.serviceContent = new MMCPayController.ServiceContent(1, item.optString("service_content"));
                result.orders.add(order);
            }
        } catch (java.io.IOException | JSONException | RuntimeException e) {
            result.data = null;
            result.orders.clear();
        }
        return result;
    }

    /** The text of one order as the backend keeps it; it names the signed-in user ("" for none). */
    public static String buildOrderContent(Context context, String appConfig, String channel, String productId,
                                           String serverId, MMCPayController.ServiceContent serviceContent,
                                           String prize, String onlineOrderId, int orderType) {
        return buildOrderContent(context, appConfig, channel, productId, serverId, serviceContent, prize,
                onlineOrderId, orderType, null);
    }

    /** The same, naming the order number the order info gave (null: the backend gives a new one). */
    public static String buildOrderContent(Context context, String appConfig, String channel, String productId,
                                           String serverId, MMCPayController.ServiceContent serviceContent,
                                           String prize, String onlineOrderId, int orderType, String orderSn) {
        JSONObject o = new JSONObject();
        try {
            o.put("product_id", productId);
            o.put("server_id", serverId == null ? "" : serverId);
            o.put("channel", channel);
            o.put("app_config", appConfig == null ? "" : appConfig);
            o.put("package", context.getPackageName());
            o.put("service_content", serviceContent == null ? "" : serviceContent.json);
            o.put("prize", prize == null ? "" : prize);
            o.put("online_order_id", onlineOrderId == null ? "" : onlineOrderId);
            o.put("order_type", orderType);
            o.put("ordersn", orderSn);
            BaseLingJiApplication app = BaseLingJiApplication.getApp();
            UserManager users = app == null ? null : app.getUserManager();
            UserInfo user = users == null ? null : users.getUser();
            o.put("username", user == null ? "" : user.getUserName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    /** The order number in an answer to addOrder, or null when the order was not added. */
    public static String parseOrderSn(String answer) {
        JSONObject content = content(answer);
        String sn = content == null ? null : content.optString("ordersn", null);
        return TextUtils.isEmpty(sn) ? null : sn;
    }

    /** Whether an answer says that order {@code orderSn} is paid. */
    public static boolean isPaid(String answer, String orderSn) {
        JSONObject content = content(answer);
        return content != null && orderSn != null && orderSn.equals(content.optString("ordersn"))
                && content.optInt("paid", 0) == 1;
    }

    static JSONObject content(String answer) {
        try {
            JSONObject o = new JSONObject(answer);
            return o.optInt("status") == 1 ? o.optJSONObject("content") : null;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
