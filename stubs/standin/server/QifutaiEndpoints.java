// Stand-in for the maker's backend: the prayer platform (祈福台) endpoints for gods and offerings
// (the god and offering catalogues, the gods on a user's altar, invite and send off a god, the
// daily prayer and the streak cup on offer, wishes and the user's wish pages, offerings bought
// with points and made on the altar).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The catalogues live in the store under "qifutai_gods" and "qifutai_offerings" (each
 * {"version", "data"}); each user's altar under "qifutai_altars" (by "userid"). A god on an altar
 * is {"id" (user god id), "godid", "update_time", "continue_days", "total_days", "pray_day"}. A
 * prayer counts once a day per god: it extends the streak when the last one was yesterday, else
 * starts it at 1; a second one the same day is refused; a signed-in user gets PRAY_POINTS to the
 * account's "score" for it (the answer's "score"). The cup offered for streak milestones is
 * "qifutai_cup". A wish (not empty) made before a god on the altar is kept under "qifutai_wishes"
 * and becomes that god's "wishid"; wish/get/page lists the wishes made before the gods on the
 * user's altar, newest first ("page" from 1, "pagesize" a page, 10 by default). wish/votive (还愿)
 * marks the god's current wish fulfilled ("is_complete" 1 and "complete_time" on the wish, the god's
 * "is_complete" 1, until a new wish). Priced offerings (score &gt; 0) are bought with the account's "score" (an account of
 * "users"), refused when it is short, and kept per account under "qifutai_stock" ({offering id:
 * count}). An offering made on the altar (offering/expend) is free when unpriced; a priced one
 * comes out of that stock, else costs the points, refused when short; the god keeps it as
 * "offering&lt;type&gt;" (the offering's id). The access parameters ak/ar/as are not checked.
 */
final class QifutaiEndpoints {
    static final String API = "pray.example/api/v3/";
    /** The points a signed-in user gets for a day's prayer at a god (our own value). */
    static final int PRAY_POINTS = 2;

    private QifutaiEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "god/get", (r, store) -> StandInServer.ok(store.get("qifutai_gods")));
        s.route(API + "offering/get", (r, store) -> StandInServer.ok(store.get("qifutai_offerings")));
        s.route(API + "god/get/user", (r, store) -> StandInServer.ok(altar(store, r)));
        s.route(API + "god/add", (r, store) -> {
            long godid = r.longParam("godid", -1);
            if (!known(store, godid)) {
                return StandInServer.fail(0, "没有这位神仙");
            }
            JsonArray altar = altar(store, r);
            for (JsonElement e : altar) {
                if (e.getAsJsonObject().get("godid").getAsLong() == godid) {
                    return StandInServer.fail(0, "已请过这位神仙");
                }
            }
            long id = store.has("qifutai_next_usergodid") ? store.get("qifutai_next_usergodid").getAsLong() : 1;
            store.addProperty("qifutai_next_usergodid", id + 1);
            JsonObject god = new JsonObject();
            god.addProperty("id", id);
            god.addProperty("godid", godid);
            god.addProperty("update_time", System.currentTimeMillis() / 1000);
            god.addProperty("continue_days", 0);
            god.addProperty("total_days", 0);
            altar.add(god);
            return StandInServer.ok(god);
        });
        s.route(API + "god/del", (r, store) -> {
            JsonArray altar = altar(store, r);
            long id = r.longParam("usergodid", -1);
            for (int i = 0; i < altar.size(); i++) {
                if (altar.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                    altar.remove(i);
                    return StandInServer.ok(new JsonObject());
                }
            }
            return StandInServer.fail(0, "神仙不在神台上");
        });
        s.route(API + "pray", (r, store) -> {
            long id = r.longParam("usergodid", -1);
            for (JsonElement e : altar(store, r)) {
                JsonObject god = e.getAsJsonObject();
                if (god.get("id").getAsLong() != id) {
                    continue;
                }
                LocalDate today = LocalDate.now();
                String last = god.has("pray_day") ? god.get("pray_day").getAsString() : "";
                if (last.equals(today.toString())) {
                    return StandInServer.fail(0, "今天已经祈福过了");
                }
                int days = last.equals(today.minusDays(1).toString()) ? god.get("continue_days").getAsInt() + 1 : 1;
                god.addProperty("continue_days", days);
                god.addProperty("total_days", god.get("total_days").getAsInt() + 1);
                god.addProperty("update_time", System.currentTimeMillis() / 1000);
                god.addProperty("pray_day", today.toString());
                JsonObject answer = god.deepCopy();
                JsonObject account = account(store, r);
                if (account != null) {
                    int score = account.has("score") ? account.get("score").getAsInt() : 0;
                    account.addProperty("score", score + PRAY_POINTS);
                }
                answer.addProperty("score", account != null ? PRAY_POINTS : 0);
                return StandInServer.ok(answer);
            }
            return StandInServer.fail(0, "神仙不在神台上");
        });
        s.route(API + "wish", (r, store) -> {
            String content = r.param("content", "").trim();
            for (JsonElement e : altar(store, r)) {
                JsonObject god = e.getAsJsonObject();
                if (god.get("id").getAsLong() != r.longParam("usergodid", -1)) {
                    continue;
                }
                if (content.isEmpty()) {
                    return StandInServer.fail(0, "心愿不能为空");
                }
                long id = store.has("qifutai_next_wishid") ? store.get("qifutai_next_wishid").getAsLong() : 1;
                store.addProperty("qifutai_next_wishid", id + 1);
                JsonObject wish = new JsonObject();
                wish.addProperty("id", id);
                wish.addProperty("usergodid", god.get("id").getAsLong());
                wish.addProperty("godid", god.get("godid").getAsLong());
                wish.addProperty("type", r.longParam("wishtype", 0));
                wish.addProperty("content", content);
                wish.addProperty("time", System.currentTimeMillis() / 1000);
                if (!store.has("qifutai_wishes")) {
                    store.add("qifutai_wishes", new JsonArray());
                }
                store.getAsJsonArray("qifutai_wishes").add(wish);
                god.addProperty("wishid", id);
                god.addProperty("is_complete", 0);
                return StandInServer.ok(wish);
            }
            return StandInServer.fail(0, "神仙不在神台上");
        });
        s.route(API + "wish/get/page", (r, store) -> {
            JsonArray altar = altar(store, r);
            JsonArray mine = new JsonArray();
            for (JsonElement w : StandInServer.arrayOf(store, "qifutai_wishes")) {
                for (JsonElement g : altar) {
                    if (g.getAsJsonObject().get("id").equals(w.getAsJsonObject().get("usergodid"))) {
                        mine.add(w);
                    }
                }
            }
            long size = Math.max(1, r.longParam("pagesize", 10));
            long from = (Math.max(1, r.longParam("page", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (long i = mine.size() - 1 - from; i >= 0 && page.size() < size; i--) {
                page.add(mine.get((int) i));
            }
            return StandInServer.ok(page);
        });
        s.route(API + "wish/votive", (r, store) -> {
            for (JsonElement e : altar(store, r)) {
                JsonObject god = e.getAsJsonObject();
                if (god.get("id").getAsLong() != r.longParam("usergodid", -1)) {
                    continue;
                }
                long wishid = r.longParam("wishid", -1);
                if (!god.has("wishid") || god.get("wishid").getAsLong() != wishid) {
                    return StandInServer.fail(0, "没有这个心愿");
                }
                for (JsonElement w : StandInServer.arrayOf(store, "qifutai_wishes")) {
                    JsonObject wish = w.getAsJsonObject();
                    if (wish.get("id").getAsLong() == wishid) {
                        if (wish.has("is_complete") && wish.get("is_complete").getAsInt() == 1) {
                            return StandInServer.fail(0, "已经还过愿了");
                        }
                        wish.addProperty("is_complete", 1);
                        wish.addProperty("complete_time", System.currentTimeMillis() / 1000);
                        god.addProperty("is_complete", 1);
                        return StandInServer.ok(wish);
                    }
                }
                return StandInServer.fail(0, "没有这个心愿");
            }
            return StandInServer.fail(0, "神仙不在神台上");
        });
        s.route(API + "offering/buy", (r, store) -> {
            JsonObject account = account(store, r);
            JsonObject gift = offering(store, r);
            if (account == null || gift == null || gift.get("score").getAsInt() <= 0) {
                return StandInServer.fail(0, account == null ? "请先登录" : "没有这件供品");
            }
            int score = account.has("score") ? account.get("score").getAsInt() : 0;
            int price = gift.get("score").getAsInt();
            if (score < price) {
                return StandInServer.fail(0, "积分不足");
            }
            account.addProperty("score", score - price);
            JsonObject stock = stock(store, account);
            String id = gift.get("id").getAsString();
            stock.addProperty(id, (stock.has(id) ? stock.get(id).getAsInt() : 0) + 1);
            return StandInServer.ok(stock);
        });
        s.route(API + "offering/expend", (r, store) -> {
            JsonObject god = null;
            for (JsonElement e : altar(store, r)) {
                if (e.getAsJsonObject().get("id").getAsLong() == r.longParam("usergodid", -1)) {
                    god = e.getAsJsonObject();
                }
            }
            JsonObject gift = offering(store, r);
            if (god == null || gift == null) {
                return StandInServer.fail(0, god == null ? "神仙不在神台上" : "没有这件供品");
            }
            JsonObject answer = new JsonObject();
            int price = gift.get("score").getAsInt();
            if (price > 0) {
                JsonObject account = account(store, r);
                if (account == null) {
                    return StandInServer.fail(0, "请先登录");
                }
                JsonObject stock = stock(store, account);
                String id = gift.get("id").getAsString();
                int have = stock.has(id) ? stock.get(id).getAsInt() : 0;
                int score = account.has("score") ? account.get("score").getAsInt() : 0;
                if (have > 0) {
                    stock.addProperty(id, have - 1);
                } else if (score < price) {
                    return StandInServer.fail(0, "积分不足");
                } else {
                    account.addProperty("score", score - price);
                }
                answer.addProperty("stock", stock.has(id) ? stock.get(id).getAsInt() : 0);
            }
            god.addProperty("offering" + gift.get("type").getAsInt(), gift.get("id").getAsLong());
            return StandInServer.ok(answer);
        });
        s.route(API + "prize/getcup", (r, store) -> store.has("qifutai_cup")
                ? StandInServer.ok(store.get("qifutai_cup")) : StandInServer.fail(0, "暂无奖杯"));
    }

    private static JsonObject account(JsonObject store, StandInServer.Request r) {
        for (JsonElement e : StandInServer.arrayOf(store, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("id") && u.get("id").getAsLong() == r.longParam("userid", 0)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject offering(JsonObject store, StandInServer.Request r) {
        for (JsonElement e : store.getAsJsonObject("qifutai_offerings").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsLong() == r.longParam("offeringid", -1)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's offerings in stock ({offering id: count}). */
    private static JsonObject stock(JsonObject store, JsonObject account) {
        if (!store.has("qifutai_stock")) {
            store.add("qifutai_stock", new JsonObject());
        }
        JsonObject all = store.getAsJsonObject("qifutai_stock");
        String key = account.get("id").getAsString();
        if (!all.has(key)) {
            all.add(key, new JsonObject());
        }
        return all.getAsJsonObject(key);
    }

    private static boolean known(JsonObject store, long godid) {
        for (JsonElement e : store.getAsJsonObject("qifutai_gods").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsLong() == godid) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray altar(JsonObject store, StandInServer.Request r) {
        if (!store.has("qifutai_altars")) {
            store.add("qifutai_altars", new JsonObject());
        }
        JsonObject all = store.getAsJsonObject("qifutai_altars");
        String user = String.valueOf(r.longParam("userid", 0));
        if (!all.has(user)) {
            all.add(user, new JsonArray());
        }
        return all.getAsJsonArray(user);
    }
}
