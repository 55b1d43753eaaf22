// Stand-in for the maker's backend: the endpoints the start and the home screen call (app
// config, version-checked sections and lists, online config, the plugin-usage record upload).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sections live in the store under "sections"; a versioned section is given only when its
 * "version" is above the version the app sends, else the answer is status 0 "no update".
 */
final class HomeEndpoints {
    static final String API = "api.example/v2/";

    private HomeEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(API + "System_getAppConfig", (r, store) -> section(store, "banner", -1));
        s.route(API + "APPINDEX_getCategory", (r, store) -> section(store, "category", r.longParam("version", 0)));
        s.route(API + "APPINDEX_getList", (r, store) -> {
            String type = r.param("type", "");
            String name = "1".equals(type) ? "zuixin" : "2".equals(type) ? "zuire" : null;
            return name == null ? StandInServer.fail(-1, "unknown list type: " + type)
                    : section(store, name, r.longParam("version", 0));
        });
        s.route(API + "APPINDEX_getRecommend", (r, store) -> section(store, "tuijian", r.longParam("version", 0)));
        s.route(API + "APPINDEX_recommend", (r, store) -> section(store, "app_tuijian", r.longParam("version", 0)));
        s.route(API + "APPINDEX_getRank", (r, store) -> section(store, "bangdan", r.longParam("version", 0)));
        s.route(API + "APPINDEX_getFunctionBar", (r, store) -> section(store, "function_bar", r.longParam("version", 0)));
        s.route(API + "APPINDEX_getCardColumn", (r, store) -> section(store, "card_column", r.longParam("version", 0)));
        s.route(API + "Activity_getHoverButton", (r, store) -> section(store, "hover_button", -1));
        s.route(API + "System_getOnlineConfig", (r, store) -> {
            JsonObject config = store.getAsJsonObject("online_config");
            String key = r.param("key", null);
            if (key == null) {
                return StandInServer.ok(config);
            }
            return config.has(key) ? StandInServer.ok(config.get(key)) : StandInServer.fail(0, "no such key: " + key);
        });
        s.route(API + "Log_savePluginRecord", (r, store) -> {
            String device = r.param("devicesn", "");
            if (device.isEmpty() || r.param("data", "").isEmpty()) {
                return StandInServer.fail(-1, "devicesn and data are required");
            }
            JsonObject record = new JsonObject();
            record.addProperty("devicesn", device);
            record.addProperty("userid", r.param("userid", ""));
            record.addProperty("nexttime", r.longParam("nexttime", 1));
            record.addProperty("data", r.param("data", ""));
            StandInServer.arrayOf(store, "plugin_records").add(record);
            int count = 0;
            for (JsonElement e : store.getAsJsonArray("plugin_records")) {
                if (device.equals(e.getAsJsonObject().get("devicesn").getAsString())) {
                    count++;
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("records", count);
            return StandInServer.ok(content);
        });
    }

    /** The stored section {@code name}; when {@code appVersion} >= 0, only if newer than it. */
    static JsonObject section(JsonObject store, String name, long appVersion) {
        JsonObject sections = store.getAsJsonObject("sections");
        if (!sections.has(name)) {
            return StandInServer.fail(-1, "no section " + name);
        }
        JsonElement section = sections.get(name);
        if (appVersion >= 0 && section.isJsonObject() && section.getAsJsonObject().has("version")
                && section.getAsJsonObject().get("version").getAsLong() <= appVersion) {
            return StandInServer.fail(0, "no update");
        }
        return StandInServer.ok(section);
    }
}
