// Stand-in for the maker's backend: the drawer's order, message, prize and points-event lists. A
// user's orders live in the store under "user_orders" ({"username", "status": 1 paid | 0 unpaid,
// "ordersn", "title", "price", "time", "importtype", "serverid", "servicecontent"}), messages under
// "messages" ({"userid", "title", "content"}; userid 0 = every user), prizes under "user_prizes"
// ({"userid", "title"}, the same rule), points events under "activities" ({"title"}, for every
// user). Order_synchOrder takes a signed, encoded {"order_array": [ordersn...], "type"}; type 2 (a
// returned bag) removes those orders.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class OrderEndpoints {
    static final String API = "api.example/v2/";
    static final int PAGE_SIZE = 10;

    private OrderEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "Order_orderList", (r, store) -> {
            String user = r.param("username", "");
            String status = r.param("status", "1");
            long page = Math.max(1, r.longParam("page", 1));
            JsonArray mine = new JsonArray();
            for (JsonElement e : StandInServer.arrayOf(store, "user_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!user.isEmpty() && user.equals(o.get("username").getAsString())
                        && status.equals(o.get("status").getAsString())) {
                    mine.add(o);
                }
            }
            JsonArray lists = new JsonArray();
            for (int i = (int) ((page - 1) * PAGE_SIZE); i < mine.size() && i < page * PAGE_SIZE; i++) {
                lists.add(mine.get(i));
            }
            JsonObject content = new JsonObject();
            content.addProperty("current_page", page);
            content.addProperty("total_page", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            content.add("lists", lists);
            return StandInServer.ok(content);
        });
        s.route(API + "Order_synchOrder", (r, store) -> {
            String content = r.param("content", "");
            if (content.isEmpty() || !md5(content).equals(r.param("sign", ""))) {
                return StandInServer.fail(-1, "content and its sign are required");
            }
            JsonObject c;
            try {
                c = JsonParser.parseString(new String(Base64.getDecoder().decode(content),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return StandInServer.fail(-1, "content must be an encoded order object");
            }
            if (!c.has("type") || c.get("type").getAsInt() != 2 || !c.has("order_array")) {
                return StandInServer.fail(-1, "only type 2 (return) with an order_array is served");
            }
            Set<String> ids = new HashSet<>();
            for (JsonElement e : c.getAsJsonArray("order_array")) {
                ids.add(e.getAsString());
            }
            for (Iterator<JsonElement> it = StandInServer.arrayOf(store, "user_orders").iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getAsJsonObject().get("ordersn").getAsString())) {
                    it.remove();
                }
            }
            return StandInServer.ok(c.getAsJsonArray("order_array"));
        });
        s.route(API + "Message_getList", (r, store) -> StandInServer.ok(forUser(store, "messages", r.param("userid", "0"))));
        s.route(API + "Prize_prizeList", (r, store) -> StandInServer.ok(forUser(store, "user_prizes", r.param("userid", "0"))));
        s.route(API + "Activity_getActivityList", (r, store) -> StandInServer.ok(StandInServer.arrayOf(store, "activities")));
    }

    /** The entries of store[key] for this user or (userid 0) for every user. */
    private static JsonArray forUser(JsonObject store, String key, String user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : StandInServer.arrayOf(store, key)) {
            String to = e.getAsJsonObject().get("userid").getAsString();
            if ("0".equals(to) || to.equals(user)) {
                list.add(e);
            }
        }
        return list;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
