package oms.mmc.fortunetelling.baselibrary.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.model.NewsItem;

/**
 * Reads the maker's JSON envelope into an {@link ApiResult}.
 */
public final class BannerParser {
    private BannerParser() {
    }

    /**
     * Never null: text that is not an envelope gives status 0 with the text as message.
     */
    public static ApiResult parse(String json) {
        ApiResult result = new ApiResult();
        if (json == null) {
            return result;
        }
        try {
            JSONObject o = new JSONObject(json);
            result.setStatus(o.has("status") ? o.optInt("status") : o.has("code") ? o.optInt("code") : o.optInt("type"));
            result.setMessage(o.has("message") ? o.optString("message") : o.optString("msg", ""));
            Object content = o.has("content") ? o.opt("content") : o.opt("data");
            result.setContent(content == null || content == JSONObject.NULL ? null : content.toString());
        } catch (JSONException e) {
            result.setMessage(json);
        }
        return result;
    }

    /** The same as {@link #parse}. */
    public static ApiResult parseResult(String json) {
        return parse(json);
    }

    /** The banner list [{title, img, url}]; text that is not such a list gives an empty list. */
    public static List<NewsItem> parseBanners(String json) {
        List<NewsItem> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                NewsItem item = new NewsItem();
                item.title = o.optString("title");
                item.img = o.optString("img");
                item.url = o.optString("url");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
