package oms.mmc.fortunetelling.corelibrary.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;

/**
 * Reads the plugin list (assets/plugins.json): {@code {"version": N, "data": [item, …]}}, each item
 * {@code {"id", "name", "packagename", "apptype" (1 web page, 2 plugin), …}} with the optional
 * {@code description, category, sortid, position, status, title, iconurl, linkurl, detailurl,
 * versioncode, size, downloadurl}.
 */
public final class PluginJsonParser {
    private PluginJsonParser() {
    }

    /**
     * The plugins keyed by package name; an item without one is skipped, and a later item with
     * the same package name replaces the earlier one.
     */
    public static Map<String, PlugAppInfo> parse(JSONObject root) {
        Map<String, PlugAppInfo> map = new LinkedHashMap<String, PlugAppInfo>();
        JSONArray data = root.optJSONArray("data");
        if (data == null) {
            return map;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            if (o == null) {
                continue;
            }
            String packageName = o.optString("packagename", "");
            if (packageName.isEmpty()) {
                continue;
            }
            PlugAppInfo p = new PlugAppInfo();
            p.id = o.optInt("id");
            p.name = text(o, "name");
            p.packageName = packageName;
            p.description = text(o, "description");
            p.appType = o.optInt("apptype");
            p.category = o.optInt("category");
            p.sortId = o.optInt("sortid");
            p.position = o.optInt("position");
            p.status = o.optInt("status");
            p.title = text(o, "title");
            p.iconUrl = text(o, "iconurl");
            p.linkUrl = text(o, "linkurl");
            p.detailUrl = text(o, "detailurl");
            p.versionCode = o.optInt("versioncode");
            p.size = o.optInt("size");
            p.downloadUrl = text(o, "downloadurl");
            map.put(packageName, p);
        }
        return map;
    }

    private static String text(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }
}
