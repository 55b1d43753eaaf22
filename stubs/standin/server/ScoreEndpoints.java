// Stand-in for the maker's backend: points. The pay backend lists this app's paid orders not yet
// delivered and takes their delivery; Score_handle credits a user's points for a paid score order,
// once; ASO_addScore gives a user the daily sign-in points, once a day ("score_days" keeps each
// user's last day). Orders are PayEndpoints' "pay_orders"; points are the "score" of the user in "users".
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ScoreEndpoints {
    private ScoreEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(PayEndpoints.API + "unfinished", (r, store) -> {
            String pkg = r.param("package", "");
            JsonArray orders = new JsonArray();
            for (JsonElement e : StandInServer.arrayOf(store, "pay_orders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject c = content(o);
                if (o.get("paid").getAsInt() == 1 && !o.has("finished") && c != null
                        && pkg.equals(str(c, "package"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ordersn", o.get("ordersn").getAsString());
                    item.addProperty("product_id", o.get("product_id").getAsString());
                    item.addProperty("service_content", str(c, "service_content"));
                    orders.add(item);
                }
            }
            JsonObject content = new JsonObject();
            content.add("orders", orders);
            return StandInServer.ok(content);
        });
        s.route(PayEndpoints.API + "finish", (r, store) -> {
            JsonObject o = order(store, r.param("ordersn", ""));
            if (o == null || o.get("paid").getAsInt() != 1) {
                return StandInServer.fail(-1, "no such paid order");
            }
            o.addProperty("finished", 1);
            return StandInServer.ok(new JsonObject());
        });
        s.route("api.example/v2/Score_handle", (r, store) -> {
            JsonObject o = order(store, r.param("orderid", ""));
            if (o == null || o.get("paid").getAsInt() != 1) {
                return StandInServer.fail(-1, "订单未支付");
            }
            if (o.has("credited")) {
                return StandInServer.fail(-2, "积分已到账");
            }
            JsonObject service;
            try {
                service = JsonParser.parseString(str(content(o), "service_content")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StandInServer.fail(-1, "不是积分订单");
            }
            long score = r.longParam("score", -1);
            if (!service.has("is_score_order") || !service.has("score") || service.get("score").getAsLong() != score) {
                return StandInServer.fail(-1, "不是积分订单");
            }
            String userId = r.param("userid", "");
            for (JsonElement e : StandInServer.arrayOf(store, "users")) {
                JsonObject user = e.getAsJsonObject();
                if (userId.equals(str(user, "id"))) {
                    user.addProperty("score", user.get("score").getAsLong() + score);
                    o.addProperty("credited", 1);
                    JsonObject content = new JsonObject();
                    content.addProperty("score", user.get("score").getAsLong());
                    return StandInServer.ok(content);
                }
            }
            return StandInServer.fail(-24, "");
        });
        s.route("api.example/v2/ASO_addScore", ScoreEndpoints::addDailyScore);
    }

    /** Points a daily sign-in gives. */
    static final long DAILY_SCORE = 10;

    private static JsonObject addDailyScore(StandInServer.Request r, JsonObject store) {
        String name = r.param("username", "");
        String today = java.time.LocalDate.now().toString();
        for (JsonElement e : StandInServer.arrayOf(store, "users")) {
            JsonObject user = e.getAsJsonObject();
            if (name.equals(str(user, "username"))) {
                if (!store.has("score_days")) {
                    store.add("score_days", new JsonObject());
                }
                JsonObject days = store.getAsJsonObject("score_days");
                if (today.equals(str(days, name))) {
                    return StandInServer.fail(3, "the scores rules to limit operation");
                }
                days.addProperty(name, today);
                user.addProperty("score", user.get("score").getAsLong() + DAILY_SCORE);
                JsonObject content = new JsonObject();
                content.addProperty("score", user.get("score").getAsLong());
                JsonObject ok = StandInServer.ok(content);
                ok.addProperty("message", "success");
                return ok;
            }
        }
        return StandInServer.fail(-24, "");
    }

    private static JsonObject order(JsonObject store, String orderSn) {
        for (JsonElement e : StandInServer.arrayOf(store, "pay_orders")) {
            if (e.getAsJsonObject().get("ordersn").getAsString().equals(orderSn)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order object the app added, or null (an order made by order/info has none). */
    private static JsonObject content(JsonObject order) {
        try {
            return JsonParser.parseString(order.get("content").getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
