/*
 * Holds the pay screen's request fields and turns them into the order-info URL. Optional fields
 * are added only when set, so the backend gets just the package and the product id when nothing
 * else is given.
 */
package oms.mmc.pay.order;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The order-info request of the pay screen: the product (or the online order to continue), and
 * the product's name and price as the job states them.
 */
public class OrderInfoRequest {
    public static final String URL = "https://pay.example/order/info";

    public String productId;
    public String[] serverIds;
    public String onlineOrderId;
    public String onlineServerId;
    public String prize;
    public String productName;
    public float price;

    public static String buildUrl(Context context, OrderInfoRequest request) {
        // Uri.Builder encodes each query value, so names with spaces or non-ASCII characters need
        // no escaping here.
        Uri.Builder b = Uri.parse(URL).buildUpon()
                .appendQueryParameter("package", context.getPackageName())
                .appendQueryParameter("product_id", request.productId);
        // The online server id is sent only together with an online order id, and as "" when it is
        // null.
        if (!TextUtils.isEmpty(request.onlineOrderId)) {
            b.appendQueryParameter("online_order_id", request.onlineOrderId);
            b.appendQueryParameter("online_server_id", request.onlineServerId == null ? "" : request.onlineServerId);
        }
        if (request.serverIds != null) {
            StringBuilder ids = new StringBuilder();
            // Null ids are skipped, so {"a", null, "b"} gives "a,b"; an array of nulls alone still
            // sends an empty server_ids.
            for (String id : request.serverIds) {
                if (id != null) {
                    ids.append(ids.length() > 0 ? "," : "").append(id);
                }
            }
            b.appendQueryParameter("server_ids", ids.toString());
        }
        if (!TextUtils.isEmpty(request.prize)) {
            b.appendQueryParameter("prize", request.prize);
        }
        if (!TextUtils.isEmpty(request.productName)) {
            b.appendQueryParameter("product_name", request.productName);
        }
        // A zero or negative price is left out; a price of 9.9f is sent as "9.9".
        if (request.price > 0) {
            b.appendQueryParameter("price", String.valueOf(request.price));
        }
        return b.build().toString();
    }
}
