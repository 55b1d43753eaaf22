/*
 * Turns a reply's JSON array content into WishCommItem rows, one per element, and keeps whatever
 * was read before any failure.
 */
package oms.mmc.fortunetelling.corelibrary.data.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.model.WishCommItem;

/** A wish's comments from a reply whose content is a JSON array; none when it is not one. */
public final class ListData {
    public final List<WishCommItem> items = new ArrayList<WishCommItem>();

    public static ListData parse(ApiResult result) {
        ListData data = new ListData();
        try {
            // Null content throws NullPointerException here and non-array text throws
            // JSONException; both leave the list empty.
            JSONArray array = new JSONArray(result.getContent());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // optString gives "" for a missing field. A non-object element ends the loop, and
                // the items added before it are kept.
                data.items.add(new WishCommItem(o.optString("id"), o.optString("userId"), o.optString("name"),
                        o.optString("text"), o.optString("createAt"), o.optString("imgUrl")));
            }
        } catch (JSONException | NullPointerException e) {
            // no comments
        }
        return data;
    }
}
