/*
 * Turns a raw status reply into one ResultCallback call: status "1" and "0" go to onFailure, the
 * second with the content text. Network errors and any other reply go to onSuccess, with an empty
 * string or null.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentCallback extends HttpCallback {

    final TaoCanSync manager;
    final ResultCallback callback;

    public ContentCallback(TaoCanSync manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * A network error gives onSuccess an empty string instead of the cause text. Callers therefore
     * get no error detail from this handler.
     */
    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        callback.onSuccess("");
    }

    /**
     * Same mapping as StatusCallback.
     */
    @Override
    public void onSuccess(final String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("content");
            // org.json's optString returns "" for a missing status, so such replies reach the last
            // branch. A numeric status 1 reads as "1".
            if (!StringUtils.isEmpty(status) && status.equals("1")) {
                callback.onFailure(null);
            } else if (!StringUtils.isEmpty(status) && status.equals("0")) {
                callback.onFailure(message);
            } else {
                //错误
                callback.onSuccess(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onSuccess(null);
        }
    }
}
