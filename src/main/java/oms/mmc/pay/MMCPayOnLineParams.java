package oms.mmc.pay;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.R;

/**
 * One pay channel of the list: type "1" Alipay, "2" WeChat, "3" UnionPay, "4" Google Play, and
 * its shown name. The list is a JSON array of {"type", "name"}: from online config, else the
 * app's default.
 */
public class MMCPayOnLineParams {
    public String type;
    public String name;

    /** The channels in {@code json}; null when it is not such a list. */
    public static List<MMCPayOnLineParams> parseList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<MMCPayOnLineParams> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                MMCPayOnLineParams p = new MMCPayOnLineParams();
                p.type = o.getString("type");
                p.name = o.optString("name", p.type);
                list.add(p);
            }
            return list;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** The app's default channels (with Google Play when enableGMPay). */
    public static List<MMCPayOnLineParams> loadList(Context context, boolean enableGMPay) {
        List<MMCPayOnLineParams> list = parseList(context.getString(enableGMPay
                ? R.string.com_velviria_pay_default_online_params_gm : R.string.com_velviria_pay_default_online_params));
        return list == null ? new ArrayList<MMCPayOnLineParams>() : list;
    }
}
