package oms.mmc.fortunetelling.corelibrary.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.velviria.base.http.HttpCallback;
import com.velviria.core.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Action and feedback records (JSON) of pages and the drawer. The maker's log server is not
 * reachable, so the records are logged and kept on the device (preferences "action_log").
 */
public class ActionLogHelper {

    private final Context context;
    private final HttpCallback<String> callback;

    public ActionLogHelper(Context context, HttpCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    public void record(String json) {
        LogUtil.d("ActionLog", json);
        SharedPreferences sp = context.getSharedPreferences("action_log", Context.MODE_PRIVATE);
        JSONArray list;
        try {
            list = new JSONArray(sp.getString("records", "[]"));
        } catch (JSONException e) {
            list = new JSONArray();
        }
        list.put(json);
        sp.edit().putString("records", list.toString()).apply();
        if (callback != null) {
            callback.onSuccess(json);
        }
    }
}
