package com.velviria.mmconline.data.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.web.WebIntentParams;

/**
 * The text of an online order: {"product_type": "online", "product_id", "order_key", "url",
 * "persons": [{"name", "gender", "datetime", "type"}]}. The pay server keeps it with the order;
 * restoring reads it back ({@link RecordHelper}).
 */
public final class OrderDataBuilder {
    private OrderDataBuilder() {
    }

    public static String build(RecordMap record, WebIntentParams params, String url) {
        return build(record.getPersons(), params, url);
    }

    public static String build(List<PersonMap> persons, WebIntentParams params, String url) {
        JSONObject o = new JSONObject();
        try {
            o.put("product_type", "online");
            o.put("product_id", params.productId);
            o.put("order_key", params.orderKey);
            o.put("url", url == null ? "" : url);
            JSONArray array = new JSONArray();
            for (PersonMap p : persons) {
                JSONObject j = new JSONObject();
                j.put("name", p.getName());
                j.put("gender", p.getGender());
                j.put("datetime", p.getDateTime());
                j.put("type", p.getType());
                array.put(j);
            }
            o.put("persons", array);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
