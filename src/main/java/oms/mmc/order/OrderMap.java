package oms.mmc.order;

import org.json.JSONObject;

/** One stored order: its fields by name (e.g. "paycode"). */
public final class OrderMap {
    private final JSONObject json;

    OrderMap(JSONObject json) {
        this.json = json;
    }

    /** The field's text, or null when the order has no such field. */
    public String getString(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
