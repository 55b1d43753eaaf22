// Stand-in for the maker's online-reading backend (fortune.example): today's fortune (haul.json),
// the orders of the paid readings (order.json), and the pay backend's list of a device's paid
// online orders (pay.example/order/query). Online orders live in the store under "online_orders".
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * haul.json: name, bir (s), date (s), sex → {"time", "work"|"love"|"wealth"|"health"|"total":
 * {"score"}}. Each score (30..99) follows from the person and the day: the same person has the
 * same scores all day, another person or another day others.
 * <p>
 * order.json: device_id, product_id, content (the reading's order text with its persons) → the
 * device's order for that product and persons, {"order_id", "url", "price", "paid"}. An order is paid only
 * when a confirmed order of the pay backend ("pay_orders", paid 1) names its result page.
 */
final class OnlineEndpoints {
    static final String HAUL = "fortune.example/api/v3/haul.json";
    static final String ORDER = "fortune.example/api/v3/order.json";
    static final String QUERY = "pay.example/order/query";
    static final String RESULT = "https://orders.example/online/result.html?order_id=";

    private OnlineEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(HAUL, (r, store) -> {
            String name = r.param("name", "");
            long bir = r.longParam("bir", Long.MIN_VALUE);
            long date = r.longParam("date", Long.MIN_VALUE);
            if (name.isEmpty() || bir == Long.MIN_VALUE || date == Long.MIN_VALUE) {
                return StandInServer.fail(-1, "name, bir and date are required");
            }
            long day = Instant.ofEpochSecond(date).atZone(ZoneOffset.ofHours(8)).toLocalDate().toEpochDay();
            long seed = (name + "|" + bir + "|" + r.param("sex", "") + "|" + day).hashCode();
            JsonObject content = new JsonObject();
            content.addProperty("time", date);
            int sum = 0;
            String[] keys = {"work", "love", "wealth", "health"};
            for (int i = 0; i < keys.length; i++) {
                seed = seed * 6364136223846793005L + 1442695040888963407L;
                int score = 30 + (int) ((seed >>> 33) % 70);
                sum += score;
                content.add(keys[i], score(score));
            }
            content.add("total", score(sum / keys.length));
            return StandInServer.ok(content);
        });
        s.route(ORDER, (r, store) -> {
            String device = r.param("device_id", "");
            String product = r.param("product_id", "");
            JsonElement persons;
            try {
                persons = JsonParser.parseString(r.param("content", "")).getAsJsonObject().get("persons");
            } catch (RuntimeException e) {
                persons = null;
            }
            if (device.isEmpty() || product.isEmpty() || persons == null || !persons.isJsonArray()) {
                return StandInServer.fail(-1, "device_id, product_id and content with persons are required");
            }
            JsonArray orders = StandInServer.arrayOf(store, "online_orders");
            JsonObject order = null;
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("device_id").getAsString().equals(device) && o.get("product_id").getAsString().equals(product)
                        && o.get("persons").equals(persons)) {
                    order = o;
                }
            }
            if (order == null) {
                order = new JsonObject();
                order.addProperty("order_id", String.format("OL%08d", orders.size() + 1));
                order.addProperty("device_id", device);
                order.addProperty("product_id", product);
                order.add("persons", persons);
                orders.add(order);
            }
            String id = order.get("order_id").getAsString();
            JsonObject content = new JsonObject();
            content.addProperty("order_id", id);
            content.addProperty("url", RESULT + id);
            content.addProperty("price", "9.9"); // placeholder price
            content.addProperty("paid", paidContent(store, id) != null ? 1 : 0);
            return StandInServer.ok(content);
        });
        s.route(QUERY, (r, store) -> {
            String device = r.param("device_id", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : StandInServer.arrayOf(store, "online_orders")) {
                JsonObject o = e.getAsJsonObject();
                String sc = o.get("device_id").getAsString().equals(device)
                        ? paidContent(store, o.get("order_id").getAsString()) : null;
                if (sc != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("product_type", "online");
                    item.addProperty("service_content", sc);
                    list.add(item);
                }
            }
            return StandInServer.ok(list);
        });
    }

    private static JsonObject score(int score) {
        JsonObject o = new JsonObject();
        o.addProperty("score", String.valueOf(score));
        return o;
    }

    /** The order text of the confirmed pay order whose result page ends in this order id, or null. */
    private static String paidContent(JsonObject store, String orderId) {
        for (JsonElement e : StandInServer.arrayOf(store, "pay_orders")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("paid").getAsInt() != 1) {
                continue;
            }
            try {
                String sc = JsonParser.parseString(p.get("content").getAsString()).getAsJsonObject()
                        .get("service_content").getAsString();
                String url = JsonParser.parseString(sc).getAsJsonObject().get("url").getAsString();
                if (url.endsWith("order_id=" + orderId)) {
                    return sc;
                }
            } catch (RuntimeException ignored) {
                // not an online order
            }
        }
        return null;
    }
}
