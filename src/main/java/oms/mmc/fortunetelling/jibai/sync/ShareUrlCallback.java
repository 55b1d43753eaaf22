/*
 * Reads a share link from the server reply and hands it to onFailure. A refusal passes its
 * message, and a network error its cause text, to onSuccess.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareUrlCallback extends HttpCallback {

    final TaoCanSync manager;
    final ResultCallback callback;

    public ShareUrlCallback(TaoCanSync manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        // An upload failure carries no cause; "" makes the screen show its upload error text.
        callback.onSuccess(error.cause == null ? "" : error.cause.toString());
    }

    @Override
    public void onSuccess(final String json) {
        ApiResult data = BannerParser.parse(json);
        if (data.isSuccess()) {
            String content = data.getContent();
            try {
                // optString gives "" when url is missing, so onFailure may receive an empty
                // string.
                String s = new JSONObject(content).optString("url");
                callback.onFailure(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            callback.onSuccess(data.getMessage());
        }
    }
}
