// Stand-in for the maker's backend: the online-worship (在线祭拜) endpoints of the remembered-persons
// hall (list, add and delete a person, the user's packages, the package catalogue), the packages
// shop (buy with points, use on a person once a day) and the confide posts.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each signed-in user's persons live in the store under "jibai_persons" (by user id), their
 * package stock under "jibai_stock", the catalogue (version + packages) under "jibai_catalogue".
 * Requests name the user by "userid" (the account's numeric id); an unknown id is refused.
 * Buying deducts the package price from the account's "score" and refuses when it is short; using
 * takes one from the stock, refuses at 0 and refuses a second offering to one person on one day.
 * Confide posts live under "jibai_confides" (by user id), each with its "missid". An uploaded
 * image (multipart, field "file") is kept, base64, under "jibai_images" and answered with its
 * address (the stand-in does not serve it back).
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
        s.route(API + "buyPackageMeal", (r, store) -> {
            String user = user(store, r);
            JsonObject pkg = pkg(store, (int) r.longParam("packageid", -1));
            if (user == null || pkg == null) {
                return user == null ? noUser() : StandInServer.fail(0, "没有这个套餐");
            }
            JsonObject account = account(store, user);
            int score = account.has("score") ? account.get("score").getAsInt() : 0;
            int price = pkg.get("price").getAsInt();
            if (score < price) {
                return StandInServer.fail(0, "积分不足");
            }
            account.addProperty("score", score - price);
            JsonObject stock = stock(store, user, pkg.get("packageid").getAsInt());
            stock.addProperty("surplucount", stock.get("surplucount").getAsInt() + pkg.get("count").getAsInt());
            return StandInServer.ok(new JsonObject());
        });
        s.route(API + "usePackageMealToObject", (r, store) -> {
            String user = user(store, r);
            if (user == null) {
                return noUser();
            }
            JsonObject person = find(persons(store, user), "missid", r.longParam("missid", -1));
            int packageid = (int) r.longParam("packageid", -1);
            JsonObject stock = stock(store, user, packageid);
            long now = System.currentTimeMillis() / 1000;
            if (person == null) {
                return StandInServer.fail(0, "没有这个思念对象");
            }
            if (stock.get("surplucount").getAsInt() <= 0) {
                return StandInServer.fail(0, "套餐库存不足");
            }
            if (day(person.get("surplustime").getAsLong()).equals(day(now))) {
                return StandInServer.fail(0, "今天已经供奉过了");
            }
            stock.addProperty("surplucount", stock.get("surplucount").getAsInt() - 1);
            person.addProperty("packageid", packageid);
            person.addProperty("surplustime", now);
            return StandInServer.ok(new JsonObject());
        });
        s.route(API + "uploadImage", (r, store) -> {
            byte[] image = filePart(r);
            if (image == null) {
                return StandInServer.fail(0, "没有图片");
            }
            JsonArray images = StandInServer.arrayOf(store, "jibai_images");
            images.add(java.util.Base64.getEncoder().encodeToString(image));
            JsonObject content = new JsonObject();
            content.addProperty("url", "https://" + API + "image/" + images.size() + ".jpg");
            return StandInServer.ok(content);
        });
        s.route(API + "queryConfideByMissId", (r, store) -> {
            String user = user(store, r);
            if (user == null) {
                return noUser();
            }
            long missid = r.longParam("missid", -1);
            JsonArray list = new JsonArray();
            for (JsonElement e : byUser(store, "jibai_confides", user)) {
                if (e.getAsJsonObject().get("missid").getAsLong() == missid) {
                    list.add(e);
                }
            }
            return StandInServer.ok(list);
        });
        s.route(API + "addConfideToObject", (r, store) -> {
            String user = user(store, r);
            if (user == null) {
                return noUser();
            }
            if (find(persons(store, user), "missid", r.longParam("missid", -1)) == null) {
                return StandInServer.fail(0, "没有这个思念对象");
            }
            int confideid = store.has("jibai_next_confideid") ? store.get("jibai_next_confideid").getAsInt() : 1;
            store.addProperty("jibai_next_confideid", confideid + 1);
            JsonObject post = new JsonObject();
            post.addProperty("confideid", confideid);
            post.addProperty("missid", r.longParam("missid", -1));
            post.addProperty("content", r.param("content", ""));
            post.addProperty("picurls", r.param("files", ""));
            post.addProperty("time", System.currentTimeMillis() / 1000);
            byUser(store, "jibai_confides", user).add(post);
            JsonObject content = new JsonObject();
            content.addProperty("confideid", confideid);
            return StandInServer.ok(content);
        });
        s.route(API + "delConfideByConfideId", (r, store) -> {
            String user = user(store, r);
            if (user == null) {
                return noUser();
            }
            JsonArray posts = byUser(store, "jibai_confides", user);
            JsonObject post = find(posts, "confideid", r.longParam("confideid", -1));
            if (post == null) {
                return StandInServer.fail(0, "没有这条倾诉");
            }
            posts.remove(post);
            return StandInServer.ok(new JsonObject());
        });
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

    private static JsonObject account(JsonObject store, String user) {
        return find(StandInServer.arrayOf(store, "users"), "id", Long.parseLong(user));
    }

    private static JsonObject pkg(JsonObject store, int packageid) {
        return find(store.getAsJsonObject("jibai_catalogue").getAsJsonArray("data"), "packageid", packageid);
    }

    /** The user's stock row of the package (made with 0 when missing). */
    private static JsonObject stock(JsonObject store, String user, int packageid) {
        JsonArray all = byUser(store, "jibai_stock", user);
        JsonObject row = find(all, "packageid", packageid);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("packageid", packageid);
            row.addProperty("surplucount", 0);
            all.add(row);
        }
        return row;
    }

    private static JsonObject find(JsonArray list, String key, long value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsLong() == value) {
                return o;
            }
        }
        return null;
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(StandInServer.Request r) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                return data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static String day(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(seconds * 1000));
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
