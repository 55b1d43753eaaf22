// Stand-in for the maker's backend: the wish wall (许愿墙) endpoints, keeping the wishes put up
// by signed-in users.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Wishes live in the store under "wishes", newest last; a wish is {"id", "wishId", "userId",
 * "myName", "herName", "content", "date" (epoch ms), "vote", "commentCount", "imgUrl"}, all text
 * as the app reads them. Posting needs a user of the account backend ("users": the sign-in name
 * as userid and its password).
 */
final class WishwallEndpoints {
    static final String API = LoginEndpoints.API + "Wish_";
    static final int PAGE_SIZE = 10;

    private WishwallEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "getList", (r, store) -> {
            JsonArray wishes = StandInServer.arrayOf(store, "wishes");
            long page = Math.max(0, r.longParam("page", 0));
            JsonArray content = new JsonArray();
            for (long i = wishes.size() - 1 - page * PAGE_SIZE; i >= 0 && content.size() < PAGE_SIZE; i--) {
                content.add(wishes.get((int) i));
            }
            return StandInServer.ok(content);
        });
        s.route(API + "add", (r, store) -> {
            JsonObject user = user(store, r);
            if (user == null) {
                return StandInServer.fail(-25, "请先登录");
            }
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                return StandInServer.fail(0, "愿望内容不能为空");
            }
            long id = store.has("next_wish_id") ? store.get("next_wish_id").getAsLong() : 1;
            store.addProperty("next_wish_id", id + 1);
            JsonObject wish = new JsonObject();
            wish.addProperty("id", String.valueOf(id));
            wish.addProperty("wishId", String.valueOf(id));
            wish.addProperty("userId", user.get("id").getAsString());
            wish.addProperty("myName", r.param("myname", ""));
            wish.addProperty("herName", r.param("hername", ""));
            wish.addProperty("content", content);
            wish.addProperty("date", String.valueOf(System.currentTimeMillis()));
            wish.addProperty("vote", "0");
            wish.addProperty("commentCount", "0");
            wish.addProperty("imgUrl", "");
            StandInServer.arrayOf(store, "wishes").add(wish);
            return StandInServer.ok(wish);
        });
    }

    /** The account that userid/password sign in as, or null. */
    private static JsonObject user(JsonObject store, StandInServer.Request r) {
        String name = r.param("userid", "");
        String password = r.param("password", "");
        for (JsonElement e : StandInServer.arrayOf(store, "users")) {
            JsonObject user = e.getAsJsonObject();
            if (name.equals(user.get("username").getAsString()) && password.equals(user.get("password").getAsString())) {
                return user;
            }
        }
        return null;
    }
}
