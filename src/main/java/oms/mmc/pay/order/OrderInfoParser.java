/*
 * Parses the order-info JSON into public string fields. It returns null for a status other than 1,
 * a missing content object, or text that cannot be parsed.
 */
package oms.mmc.pay.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's answer to the order-info request; null when it is not a status-1 answer.
 */
public class OrderInfoParser {
    public String orderNumber;
    public String serverId;
    public String productName;
    public String productTitle;
    public String price;
    public String discountPrice;

    public static OrderInfoParser parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            JSONObject c = o.optJSONObject("content");
            // A missing status reads as 0, so that answer also returns null.
            if (o.optInt("status") != 1 || c == null) {
                return null;
            }
            OrderInfoParser p = new OrderInfoParser();
            p.orderNumber = c.optString("order_number");
            p.serverId = c.optString("server_id");
            p.productName = c.optString("product_name");
            // Missing fields become "", except the title, which falls back to the product name,
            // and the discount price, which stays null when absent.
            p.productTitle = c.optString("product_title", p.productName);
            p.price = c.optString("price");
            p.discountPrice = c.optString("discount_price", null);
            return p;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
