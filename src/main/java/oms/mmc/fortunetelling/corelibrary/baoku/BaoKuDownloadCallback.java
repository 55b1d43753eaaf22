/*
 * Handles the server reply to a plugin download request that BaoKuManager.startDownload sends. On
 * code 1 it reads the download url from the JSON data, caches the raw data in the manager's
 * preferences under the key it was given, and passes the url to the manager's download service.
 * Any other code only shows a toast.
 */
package oms.mmc.fortunetelling.corelibrary.baoku;

import android.widget.Toast;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.corelibrary.R;

import org.json.JSONException;
import org.json.JSONObject;

final class BaoKuDownloadCallback implements ResultCallback {
    BaoKuDownloadCallback(BaoKuManager manager, String key, String title, String name) {
        this.manager = manager;
        this.key = key;
        this.title = title;
        this.name = name;
    }

    final BaoKuManager manager;
    final String key;
    final String title;
    final String name;

    @Override
    public final void onResult(Object t) {
        // The cast assumes the client always delivers an ApiResult; any other type throws
        // ClassCastException.
        ApiResult resp = (ApiResult) t;
        if (resp.getCode() == 1) {
            try {
                String data = resp.getData();
                JSONObject content = new JSONObject(data);
                // getString throws JSONException when "url" is absent, which skips both caching
                // and the download and shows the exception message instead.
                String url = content.getString("url");
                try {
                    // The cost lookup has its own catch, so a missing or non-numeric "costscore"
                    // does not stop the download; a cost of 0 shows no toast.
                    int scorecost = content.getInt("costscore");
                    if (scorecost != 0) {
                        Toast.makeText(manager.context, manager.context.getString(R.string.lingji_score_cost, scorecost), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.toString();
                }
                // The whole data string is cached, so a later startDownload for the same
                // package#version reads the url from here without a new request.
                manager.prefs.edit().putString(key, data).apply();
                manager.startDownloadService(url, title, this.name);
            } catch (JSONException ex) {
                AppConfig.logError(ex.getMessage(), ex);
                Toast.makeText(manager.context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (resp.getCode() == -41) {
            Toast.makeText(manager.context, R.string.lingji_baoku_jifen_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(manager.context, R.string.lignji_baoku_error_initdownload, Toast.LENGTH_SHORT).show();
        }
    }
}
