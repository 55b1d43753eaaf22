package oms.mmc.fortunetelling.corelibrary.util;

import com.velviria.core.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.model.BaoKuInfo;

/**
 * Reads the mall tabs from the config value main_baoku_title:
 * {@code {"version": N, "data": [{"title": "…"}, …]}}.
 */
public final class BaoKuInfoParser {
    private BaoKuInfoParser() {
    }

    /** The tabs in order; an unreadable value gives none. */
    public static List<BaoKuInfo> parseList(String json) {
        List<BaoKuInfo> list = new ArrayList<BaoKuInfo>();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                BaoKuInfo info = new BaoKuInfo();
                info.title = data.getJSONObject(i).optString("title");
                list.add(info);
            }
        } catch (JSONException e) {
            LogUtil.error(e.getMessage());
        }
        return list;
    }
}
