// Stand-in for the maker's backend: the wish wall (许愿墙) and the community endpoints (profiles,
// topics, message boards), keeping what signed-in users post.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * Users are the account backend's ("users"); a user is named by the sign-in name ("userId" in all
 * records) and a post needs that name with its password. Store keys:
 * <ul>
 * <li>"wishes", newest last: {"id", "wishId", "userId", "myName", "herName", "content", "date"
 * (epoch ms), "vote", "commentCount", "imgUrl"}, all text as the app reads them;</li>
 * <li>"wish_votes": {"wishId", "userId"}, one blessing per user and wish;</li>
 * <li>"wish_comments": {"id", "wishId", "userId", "name", "text", "createAt", "imgUrl"};</li>
 * <li>"topics": a user's posts to the community; each wish put up makes one ({"messageId", "oid",
 * "userId", "username", "content", "date", "imgUrl", "pluginName"});</li>
 * <li>"topic_comments": {"id", "oid", "userId", "name", "text", "createAt", "imgUrl"};</li>
 * <li>"board_messages": messages on a user's board ({"id", "userId" (writer), "targetUserId"
 * (board owner), "name", "text", "imgurl", "createAt"});</li>
 * <li>"board_comments": replies to them ({"id", "messageId", "userId", "username", "text",
 * "createAt", "imgUrl"}).</li>
 * </ul>
 * Lists are 10 a page. Comments and replies come oldest first; only an author deletes.
 */
final class WishwallEndpoints {
    static final String API = LoginEndpoints.API;
    static final int PAGE_SIZE = 10;
    static final String WISH_PLUGIN = "许愿墙";

    private WishwallEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "Wish_getList", (r, store) -> StandInServer.ok(newestPage(StandInServer.arrayOf(store, "wishes"),
                null, null, r.longParam("page", 0))));
        s.route(API + "Wish_add", (r, store) -> {
            JsonObject user = user(store, r);
            if (user == null) {
                return StandInServer.fail(-25, "请先登录");
            }
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                return StandInServer.fail(0, "愿望内容不能为空");
            }
            String id = nextId(store, "next_wish_id");
            String now = String.valueOf(System.currentTimeMillis());
            JsonObject wish = new JsonObject();
            wish.addProperty("id", id);
            wish.addProperty("wishId", id);
            wish.addProperty("userId", name(user));
            wish.addProperty("myName", r.param("myname", ""));
            wish.addProperty("herName", r.param("hername", ""));
            wish.addProperty("content", content);
            wish.addProperty("date", now);
            wish.addProperty("vote", "0");
            wish.addProperty("commentCount", "0");
            wish.addProperty("imgUrl", "");
            StandInServer.arrayOf(store, "wishes").add(wish);

            String topicId = nextId(store, "next_topic_id");
            JsonObject topic = new JsonObject();
            topic.addProperty("messageId", topicId);
            topic.addProperty("oid", topicId);
            topic.addProperty("userId", name(user));
            topic.addProperty("username", shownName(user));
            topic.addProperty("content", content);
            topic.addProperty("date", Long.parseLong(now));
            topic.addProperty("imgUrl", "");
            topic.addProperty("pluginName", WISH_PLUGIN);
            StandInServer.arrayOf(store, "topics").add(topic);
            return StandInServer.ok(wish);
        });
        s.route(API + "Wish_getDetail", (r, store) -> {
            JsonObject wish = find(store, "wishes", "id", r.param("id", ""));
            return wish == null ? StandInServer.fail(0, "没有这个愿望") : StandInServer.ok(wish);
        });
        s.route(API + "Wish_vote", (r, store) -> {
            JsonObject user = user(store, r);
            if (user == null) {
                return StandInServer.fail(-25, "请先登录");
            }
            JsonObject wish = find(store, "wishes", "id", r.param("id", ""));
            if (wish == null) {
                return StandInServer.fail(0, "没有这个愿望");
            }
            JsonArray votes = StandInServer.arrayOf(store, "wish_votes");
            for (JsonElement e : votes) {
                JsonObject v = e.getAsJsonObject();
                if (text(v, "wishId").equals(text(wish, "id")) && text(v, "userId").equals(name(user))) {
                    return StandInServer.fail(0, "你已经祝福过这个愿望了");
                }
            }
            JsonObject vote = new JsonObject();
            vote.addProperty("wishId", text(wish, "id"));
            vote.addProperty("userId", name(user));
            votes.add(vote);
            wish.addProperty("vote", String.valueOf(Long.parseLong(text(wish, "vote")) + 1));
            return StandInServer.ok(wish);
        });
        s.route(API + "Wish_getComments", (r, store) ->
                StandInServer.ok(select(store, "wish_comments", "wishId", r.param("id", ""))));
        s.route(API + "Wish_addComment", (r, store) -> {
            JsonObject wish = find(store, "wishes", "id", r.param("id", ""));
            JsonObject comment = comment(store, r, "wish_comments", "wishId", wish, "id");
            if (comment.has("status")) {
                return comment;
            }
            wish.addProperty("commentCount", String.valueOf(Long.parseLong(text(wish, "commentCount")) + 1));
            comment.addProperty("createAt", String.valueOf(comment.get("createAt").getAsLong()));
            return StandInServer.ok(comment);
        });
        s.route(API + "Wish_deleteComment", (r, store) -> {
            JsonObject result = delete(store, r, "wish_comments");
            if (result.has("status")) {
                return result;
            }
            JsonObject wish = find(store, "wishes", "id", text(result, "wishId"));
            if (wish != null) {
                wish.addProperty("commentCount", String.valueOf(Math.max(0, Long.parseLong(text(wish, "commentCount")) - 1)));
            }
            return StandInServer.ok(result);
        });

        s.route(API + "Community_getUserInfo", (r, store) -> {
            JsonObject user = find(store, "users", "username", r.param("userid", ""));
            return user == null ? StandInServer.fail(-24, "没有这个用户") : StandInServer.ok(profile(store, user));
        });
        s.route(API + "Community_getUserTopics", (r, store) -> StandInServer.ok(newestPage(
                StandInServer.arrayOf(store, "topics"), "userId", r.param("userid", ""), r.longParam("page", 0))));
        s.route(API + "Topic_getDetail", (r, store) -> {
            JsonObject topic = find(store, "topics", "messageId", r.param("id", ""));
            return topic == null ? StandInServer.fail(0, "没有这个话题") : StandInServer.ok(topic);
        });
        s.route(API + "Topic_getComments", (r, store) ->
                StandInServer.ok(select(store, "topic_comments", "oid", r.param("oid", ""))));
        s.route(API + "Topic_addComment", (r, store) -> {
            JsonObject comment = comment(store, r, "topic_comments", "oid",
                    find(store, "topics", "oid", r.param("oid", "")), "oid");
            return comment.has("status") ? comment : StandInServer.ok(comment);
        });
        s.route(API + "Topic_deleteComment", (r, store) -> {
            JsonObject result = delete(store, r, "topic_comments");
            return result.has("status") ? result : StandInServer.ok(result);
        });

        s.route(API + "Board_getList", (r, store) -> StandInServer.ok(newestPage(
                StandInServer.arrayOf(store, "board_messages"), "targetUserId", r.param("userid", ""),
                r.longParam("page", 0))));
        s.route(API + "Board_add", (r, store) -> {
            JsonObject user = user(store, r);
            if (user == null) {
                return StandInServer.fail(-25, "请先登录");
            }
            if (find(store, "users", "username", r.param("targetid", "")) == null) {
                return StandInServer.fail(-24, "没有这个用户");
            }
            String text = r.param("text", "").trim();
            if (text.isEmpty()) {
                return StandInServer.fail(0, "留言内容不能为空");
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", nextId(store, "next_board_id"));
            message.addProperty("userId", name(user));
            message.addProperty("targetUserId", r.param("targetid", ""));
            message.addProperty("name", shownName(user));
            message.addProperty("text", text);
            message.addProperty("imgurl", "");
            message.addProperty("createAt", System.currentTimeMillis());
            StandInServer.arrayOf(store, "board_messages").add(message);
            return StandInServer.ok(message);
        });
        s.route(API + "Board_getDetail", (r, store) -> {
            JsonObject message = find(store, "board_messages", "id", r.param("id", ""));
            if (message == null) {
                return StandInServer.fail(0, "没有这条留言");
            }
            JsonObject detail = message.deepCopy();
            detail.addProperty("imgUrl", text(message, "imgurl"));
            return StandInServer.ok(detail);
        });
        s.route(API + "Board_getComments", (r, store) ->
                StandInServer.ok(select(store, "board_comments", "messageId", r.param("id", ""))));
        s.route(API + "Board_addComment", (r, store) -> {
            JsonObject comment = comment(store, r, "board_comments", "messageId",
                    find(store, "board_messages", "id", r.param("id", "")), "id");
            if (comment.has("status")) {
                return comment;
            }
            comment.add("username", comment.remove("name"));
            return StandInServer.ok(comment);
        });
        s.route(API + "Board_delete", (r, store) -> {
            JsonObject result = delete(store, r, "board_messages");
            return result.has("status") ? result : StandInServer.ok(result);
        });
    }

    /**
     * Adds a comment of the signed-in user (param "text") to the record parent (key parentKey of
     * the comment = parent's idKey); answers a failure envelope (with "status") when not signed in,
     * the parent is missing or the text is empty.
     */
    private static JsonObject comment(JsonObject store, StandInServer.Request r, String key, String parentKey,
                                      JsonObject parent, String idKey) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInServer.fail(-25, "请先登录");
        }
        if (parent == null) {
            return StandInServer.fail(0, "内容不存在");
        }
        String text = r.param("text", "").trim();
        if (text.isEmpty()) {
            return StandInServer.fail(0, "评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId(store, "next_comment_id"));
        comment.addProperty(parentKey, text(parent, idKey));
        comment.addProperty("userId", name(user));
        comment.addProperty("name", shownName(user));
        comment.addProperty("text", text);
        comment.addProperty("createAt", System.currentTimeMillis());
        comment.addProperty("imgUrl", "");
        StandInServer.arrayOf(store, key).add(comment);
        return comment;
    }

    /** Removes the record "id" of key when the signed-in user wrote it; answers the removed record. */
    private static JsonObject delete(JsonObject store, StandInServer.Request r, String key) {
        JsonObject user = user(store, r);
        if (user == null) {
            return StandInServer.fail(-25, "请先登录");
        }
        Iterator<JsonElement> it = StandInServer.arrayOf(store, key).iterator();
        while (it.hasNext()) {
            JsonObject o = it.next().getAsJsonObject();
            if (text(o, "id").equals(r.param("id", ""))) {
                if (!text(o, "userId").equals(name(user))) {
                    return StandInServer.fail(0, "只能删除自己的内容");
                }
                it.remove();
                return o;
            }
        }
        return StandInServer.fail(0, "内容不存在");
    }

    /** A user's public profile: birthday, phone and QQ only where the user shows them. */
    private static JsonObject profile(JsonObject store, JsonObject user) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "username", "name", "sex", "year", "month", "day", "score", "country",
                "province", "city", "constellation", "showbirthday", "showphone", "showqq"}) {
            if (user.has(k)) {
                p.add(k, user.get(k));
            }
        }
        if (p.has("showbirthday") && p.get("showbirthday").getAsInt() == 0) {
            p.remove("month");
            p.remove("day");
        }
        if (user.has("showphone") && user.get("showphone").getAsInt() != 0 && user.has("mobilephone")) {
            p.add("mobilephone", user.get("mobilephone"));
        }
        if (user.has("showqq") && user.get("showqq").getAsInt() != 0 && user.has("qq")) {
            p.add("qq", user.get("qq"));
        }
        p.addProperty("imagurl", "");
        return p;
    }

    /** Page (from 0) of the records whose field equals value (all when field is null), newest first. */
    private static JsonArray newestPage(JsonArray all, String field, String value, long page) {
        JsonArray content = new JsonArray();
        long skip = Math.max(0, page) * PAGE_SIZE;
        for (int i = all.size() - 1; i >= 0 && content.size() < PAGE_SIZE; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (field != null && !text(o, field).equals(value)) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else {
                content.add(o);
            }
        }
        return content;
    }

    /** The records of key whose field equals value, oldest first. */
    private static JsonArray select(JsonObject store, String key, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StandInServer.arrayOf(store, key)) {
            if (text(e.getAsJsonObject(), field).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject find(JsonObject store, String key, String field, String value) {
        for (JsonElement e : StandInServer.arrayOf(store, key)) {
            if (text(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nextId(JsonObject store, String counter) {
        long id = store.has(counter) ? store.get(counter).getAsLong() : 1;
        store.addProperty(counter, id + 1);
        return String.valueOf(id);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String name(JsonObject user) {
        return text(user, "username");
    }

    /** The nickname, else the sign-in name. */
    private static String shownName(JsonObject user) {
        String nick = text(user, "name");
        return nick.isEmpty() ? name(user) : nick;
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
