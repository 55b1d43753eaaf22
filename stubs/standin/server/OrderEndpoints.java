// Stand-in for the maker's backend: the drawer's order list and message list. A user's orders live
// in the store under "user_orders" ({"username", "status": 1 paid | 0 unpaid, "ordersn", "title",
// "price", "time", "importtype", "serverid", "servicecontent"}), messages under "messages"
// ({"userid", "title", "content"}; userid 0 = every user).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        s.route(API + "Message_getList", (r, store) -> {
            String user = r.param("userid", "0");
            JsonArray list = new JsonArray();
            for (JsonElement e : StandInServer.arrayOf(store, "messages")) {
                String to = e.getAsJsonObject().get("userid").getAsString();
                if ("0".equals(to) || to.equals(user)) {
                    list.add(e);
                }
            }
            return StandInServer.ok(list);
        });
    }
}
