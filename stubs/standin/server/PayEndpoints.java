// Stand-in for the maker's pay backend: order info (the product as the app states it, with a new
// order number), adding an order for a channel (the order info's order when the content names its
// "ordersn", else a new one), confirming an order a channel called paid, and
// checking an order's state. Orders live in the store under "pay_orders"; an added order that names
// a user ("username") is also listed in that user's orders ("user_orders", see OrderEndpoints),
// unpaid until it is confirmed.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An order is {"ordersn", "product_id", "server_id", "channel", "content", "paid": 0|1}. An order
 * turns paid only when the app confirms it with the trade number a channel gave for it.
 */
final class PayEndpoints {
    static final String API = "pay.example/order/";

    private PayEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "info", (r, store) -> {
            String productId = r.param("product_id", "");
            String name = r.param("product_name", "");
            String price = r.param("price", "");
            if (productId.isEmpty() || name.isEmpty() || price.isEmpty()) {
                return StandInServer.fail(-1, "product_id, product_name and price are required");
            }
            JsonObject order = newOrder(store, productId, r.param("server_ids", ""), "", "");
            order.addProperty("title", name);
            order.addProperty("price", price);
            JsonObject content = new JsonObject();
            content.addProperty("order_number", order.get("ordersn").getAsString());
            content.addProperty("server_id", r.param("server_ids", ""));
            content.addProperty("product_name", name);
            content.addProperty("product_title", name);
            content.addProperty("price", price);
            return StandInServer.ok(content);
        });
        s.route(API + "add", (r, store) -> {
            JsonObject c;
            try {
                c = JsonParser.parseString(r.param("content", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StandInServer.fail(-1, "content must be an order object");
            }
            if (!c.has("product_id") || c.get("product_id").getAsString().isEmpty()) {
                return StandInServer.fail(-1, "product_id is required");
            }
            String serverId = c.has("server_id") ? c.get("server_id").getAsString() : "";
            String channel = c.has("channel") ? c.get("channel").getAsString() : "";
            JsonObject order;
            if (c.has("ordersn")) {
                // The order the order info gave: it is the one added (and paid).
                order = find(store, c.get("ordersn").getAsString());
                if (order == null || !order.get("product_id").getAsString().equals(c.get("product_id").getAsString())) {
                    return StandInServer.fail(-1, "no such order for this product");
                }
                order.addProperty("server_id", serverId);
                order.addProperty("channel", channel);
                order.addProperty("content", c.toString());
            } else {
                order = newOrder(store, c.get("product_id").getAsString(), serverId, channel, c.toString());
            }
            if (c.has("username") && !c.get("username").getAsString().isEmpty()) {
                addUserOrder(store, c, order);
            }
            return StandInServer.ok(state(order));
        });
        s.route(API + "confirm", (r, store) -> {
            JsonObject order = find(store, r.param("ordersn", ""));
            if (order == null) {
                return StandInServer.fail(-1, "no such order");
            }
            if (r.param("trade_no", "").isEmpty()) {
                return StandInServer.fail(0, "no trade number");
            }
            order.addProperty("paid", 1);
            order.addProperty("trade_no", r.param("trade_no", ""));
            for (JsonElement e : StandInServer.arrayOf(store, "user_orders")) {
                if (e.getAsJsonObject().get("ordersn").getAsString().equals(order.get("ordersn").getAsString())) {
                    e.getAsJsonObject().addProperty("status", "1");
                }
            }
            return StandInServer.ok(state(order));
        });
        s.route(API + "check", (r, store) -> {
            JsonObject order = find(store, r.param("ordersn", ""));
            return order == null ? StandInServer.fail(-1, "no such order") : StandInServer.ok(state(order));
        });
    }

    private static JsonObject newOrder(JsonObject store, String productId, String serverId, String channel,
                                       String content) {
        JsonObject order = new JsonObject();
        order.addProperty("ordersn", String.format("SI%08d", StandInServer.arrayOf(store, "pay_orders").size() + 1));
        order.addProperty("product_id", productId);
        order.addProperty("server_id", serverId);
        order.addProperty("channel", channel);
        order.addProperty("content", content);
        order.addProperty("paid", 0);
        StandInServer.arrayOf(store, "pay_orders").add(order);
        return order;
    }

    /** The user's row of an added order; title and price are those the last order info gave the product. */
    private static void addUserOrder(JsonObject store, JsonObject content, JsonObject order) {
        for (JsonElement e : StandInServer.arrayOf(store, "user_orders")) {
            if (e.getAsJsonObject().get("ordersn").equals(order.get("ordersn"))) {
                return; // added again (paid again after a failed try): listed once
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("username", content.get("username").getAsString());
        row.addProperty("status", "0");
        row.addProperty("ordersn", order.get("ordersn").getAsString());
        row.addProperty("title", "");
        row.addProperty("price", "");
        for (JsonElement e : StandInServer.arrayOf(store, "pay_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("title") && o.get("product_id").equals(order.get("product_id"))) {
                row.add("title", o.get("title"));
                row.add("price", o.get("price"));
            }
        }
        row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        // The module's order type is the product id's first part, as the app names its products
        // (fortunebag_1 → fortunebag, bazipaipan_… → bazipaipan).
        row.addProperty("importtype", order.get("product_id").getAsString().split("_")[0]);
        row.add("serverid", order.get("server_id"));
        row.add("servicecontent", content.has("service_content") ? content.get("service_content") : StandInServer.str(""));
        StandInServer.arrayOf(store, "user_orders").add(row);
    }

    private static JsonObject find(JsonObject store, String orderSn) {
        for (JsonElement e : StandInServer.arrayOf(store, "pay_orders")) {
            if (e.getAsJsonObject().get("ordersn").getAsString().equals(orderSn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject state(JsonObject order) {
        JsonObject c = new JsonObject();
        c.addProperty("ordersn", order.get("ordersn").getAsString());
        c.addProperty("product_id", order.get("product_id").getAsString());
        c.addProperty("paid", order.get("paid").getAsInt());
        return c;
    }
}
