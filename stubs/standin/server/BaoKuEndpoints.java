// Stand-in for the maker's backend: the plugin store (宝库). Plugin_getDetail answers an app's
// detail from "baoku_apps" (seeded in store.json); Plugin_getDownloadUrl checks the account, takes
// the app's points from the user ("score" in "users") on the first download and refuses with -41
// when the balance is short ("baoku_bought" keeps who has bought what); the address it gives is
// Plugin_file, which answers the app's record in place of a package file.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class BaoKuEndpoints {
    static final String API = "api.example/v2/";

    private BaoKuEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "Plugin_getDetail", (r, store) -> {
            JsonObject app = app(store, r.param("appid", ""), r.param("packagename", ""));
            return app == null ? StandInServer.fail(-1, "no such app") : StandInServer.ok(app);
        });
        s.route(API + "Plugin_getDownloadUrl", (r, store) -> {
            JsonObject user = null;
            for (JsonElement e : StandInServer.arrayOf(store, "users")) {
                if (str(e.getAsJsonObject(), "username").equals(r.param("userid", ""))) {
                    user = e.getAsJsonObject();
                }
            }
            if (user == null) {
                return StandInServer.fail(-24, "");
            }
            if (!str(user, "password").equals(r.param("password", ""))) {
                return StandInServer.fail(-25, "");
            }
            JsonObject app = app(store, r.param("pluginid", ""), r.param("packagename", ""));
            if (app == null) {
                return StandInServer.fail(-1, "no such app");
            }
            String bought = str(user, "id") + "#" + str(app, "pluginid");
            JsonArray boughtList = StandInServer.arrayOf(store, "baoku_bought");
            long cost = boughtList.contains(StandInServer.str(bought)) || app.get("isfree").getAsInt() == 1
                    ? 0 : app.get("score").getAsLong();
            long balance = user.get("score").getAsLong();
            if (balance < cost) {
                return StandInServer.fail(-41, "积分不足");
            }
            user.addProperty("score", balance - cost);
            if (!boughtList.contains(StandInServer.str(bought))) {
                boughtList.add(bought);
            }
            JsonObject content = new JsonObject();
            content.addProperty("url", "https://" + API + "Plugin_file?packagename=" + str(app, "packagename"));
            content.addProperty("costscore", cost);
            return StandInServer.ok(content);
        });
        s.route(API + "Plugin_file", (r, store) -> {
            JsonObject app = app(store, "", r.param("packagename", ""));
            return app == null ? StandInServer.fail(-1, "no such app") : StandInServer.ok(app);
        });
    }

    /** The app with this plugin id, else the one with this package name; null when neither. */
    private static JsonObject app(JsonObject store, String pluginId, String packageName) {
        for (JsonElement e : StandInServer.arrayOf(store, "baoku_apps")) {
            JsonObject app = e.getAsJsonObject();
            if (!pluginId.isEmpty() ? pluginId.equals(str(app, "pluginid")) : packageName.equals(str(app, "packagename"))) {
                return app;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
