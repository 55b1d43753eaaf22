/*
 * Handles the reply to adding a confide entry. On success it copies the server-given confideid
 * onto the passed entry and hands that same object to onFailure. A refusal passes its message, and
 * a network error its cause text, to onSuccess.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;

import org.json.JSONException;
import org.json.JSONObject;

public final class QingSuAddCallback extends HttpCallback {

    final TaoCanSync manager;
    final JiBaiQingSu qingSu;
    final ResultCallback callback;

    public QingSuAddCallback(TaoCanSync manager, JiBaiQingSu qingSu, ResultCallback callback) {
        this.manager = manager;
        this.qingSu = qingSu;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        ApiResult data = BannerParser.parse(json);
        if (data.isSuccess()) {
            try {
                JSONObject jsonObject = new JSONObject(data.getContent().toString());
                // optInt gives 0 when confideid is missing or not a number, so the entry then
                // carries id 0.
                int confideid = jsonObject.optInt("confideid");
                qingSu.setConfideid(confideid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onFailure(qingSu);
        } else {
            callback.onSuccess(data.getMessage());
        }
    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        callback.onSuccess(error.cause.toString());
    }

}
