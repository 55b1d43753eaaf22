/*
 * Builds TopicListItem rows from a reply's JSON array, one per element, with the ids passed
 * through the constructor and the other fields through setters.
 */
package oms.mmc.fortunetelling.corelibrary.data.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.model.TopicListItem;

/** A user's topics from a reply whose content is a JSON array; none when it is not one. */
public final class TopicListData {
    public final List<TopicListItem> items = new ArrayList<TopicListItem>();

    public static TopicListData parse(ApiResult result) {
        TopicListData data = new TopicListData();
        try {
            // Null content throws NullPointerException and non-array text throws JSONException;
            // both end the parse with the items read so far.
            JSONArray array = new JSONArray(result.getContent());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                TopicListItem item = new TopicListItem(o.optString("messageId"), o.optString("oid"), o.optString("userId"));
                item.setContent(o.optString("content"));
                item.setName(o.optString("username"));
                item.setHeadUrl(o.optString("imgUrl"));
                item.setPluginName(o.optString("pluginName"));
                // A missing or non-numeric date gives 0, and missing string fields give "".
                item.setDateTime(o.optLong("date"));
                data.items.add(item);
            }
        } catch (JSONException | NullPointerException e) {
            // no topics
        }
        // Never null: an empty list means either no topics or unreadable content.
        return data;
    }
}
