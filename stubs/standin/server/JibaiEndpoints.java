// Stand-in for the maker's backend: the online-worship (在线祭拜) endpoints of the remembered-persons
// hall (list, add and delete a person, the user's packages, the package catalogue).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each signed-in user's persons live in the store under "jibai_persons" (by user id), their
 * package stock under "jibai_stock", the catalogue (version + packages) under "jibai_catalogue".
 * Requests name the user by "userid" (the account's numeric id); an unknown id is refused.
 */
final class JibaiEndpoints {
    static final String API = "sacrifice.example/sacrifice/";

    private JibaiEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "queryMissObjectList", (r, store) -> {
            String user = user(store, r);
            return user == null ? noUser() : StandInServer.ok(persons(store, user));
        });
        s.route(API + "addMissObject", (r, store) -> {
            String user = user(store, r);
            String name = r.param("name", "").trim();
            if (user == null) {
                return noUser();
            }
            if (name.isEmpty()) {
                return StandInServer.fail(0, "名字不能为空");
            }
            int missid = store.has("jibai_next_missid") ? store.get("jibai_next_missid").getAsInt() : 1;
            store.addProperty("jibai_next_missid", missid + 1);
            JsonObject person = new JsonObject();
            person.addProperty("missid", missid);
            person.addProperty("name", name);
            person.addProperty("packageid", 0);
            person.addProperty("surplustime", 0);
            persons(store, user).add(person);
            JsonObject content = new JsonObject();
            content.addProperty("missid", missid);
            return StandInServer.ok(content);
        });
        s.route(API + "delMissObject", (r, store) -> {
            String user = user(store, r);
            if (user == null) {
                return noUser();
            }
            long missid = r.longParam("missid", -1);
            JsonArray persons = persons(store, user);
            for (int i = 0; i < persons.size(); i++) {
                if (persons.get(i).getAsJsonObject().get("missid").getAsLong() == missid) {
                    persons.remove(i);
                    return StandInServer.ok(new JsonObject());
                }
            }
            return StandInServer.fail(0, "没有这个思念对象");
        });
        s.route(API + "queryHasBuyPackageList", (r, store) -> {
            String user = user(store, r);
            return user == null ? noUser() : StandInServer.ok(byUser(store, "jibai_stock", user));
        });
        s.route(API + "queryPackageMealList", (r, store) -> StandInServer.ok(store.get("jibai_catalogue")));
    }

    /** The id of the account named by "userid", or null when there is none. */
    private static String user(JsonObject store, StandInServer.Request r) {
        long id = r.longParam("userid", 0);
        for (JsonElement e : StandInServer.arrayOf(store, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("id") && u.get("id").getAsLong() == id) {
                return String.valueOf(id);
            }
        }
        return null;
    }

    private static JsonObject noUser() {
        return StandInServer.fail(0, "用户不存在");
    }

    private static JsonArray persons(JsonObject store, String user) {
        return byUser(store, "jibai_persons", user);
    }

    private static JsonArray byUser(JsonObject store, String key, String user) {
        if (!store.has(key) || !store.get(key).isJsonObject()) {
            store.add(key, new JsonObject());
        }
        JsonObject all = store.getAsJsonObject(key);
        if (!all.has(user)) {
            all.add(user, new JsonArray());
        }
        return all.getAsJsonArray(user);
    }
}
