/*
 * Reads a reply's JSON array into MessgBoardsItem replies in array order; getTotal counts what was
 * parsed.
 */
package oms.mmc.fortunetelling.corelibrary.data.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsItem;

/** A message's replies from a reply whose content is a JSON array; none when it is not one. */
public final class CommentListData {
    public final List<MessgBoardsItem> comments = new ArrayList<MessgBoardsItem>();

    public static CommentListData parse(ApiResult result) {
        CommentListData data = new CommentListData();
        try {
            // Null content throws NullPointerException and non-array text throws JSONException;
            // either way the list stays as built so far.
            JSONArray array = new JSONArray(result.getContent());
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // createAt is read as a number and becomes 0 when missing or unparsable; missing
                // string fields become "".
                data.comments.add(new MessgBoardsItem(o.optString("userId"), o.optString("username"),
                        o.optString("text"), o.optLong("createAt"), o.optString("imgUrl")));
            }
        } catch (JSONException | NullPointerException e) {
            // no replies
        }
        return data;
    }

    /**
     * Counts only the parsed replies: when the third of five elements is bad, this gives 2.
     */
    public int getTotal() {
        return comments.size();
    }
}
