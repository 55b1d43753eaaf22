/*
 * Handles the reply to deleting a confide entry. On server success it deletes the local rows with
 * that confideid and calls onFailure(null). A network error passes its cause text to onSuccess.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

public final class QingSuDeleteCallback extends HttpCallback {

    final TaoCanSync manager;
    final long confideId;
    final ResultCallback callback;

    public QingSuDeleteCallback(TaoCanSync manager, long confideId, ResultCallback callback) {
        this.manager = manager;
        this.confideId = confideId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        ApiResult data = BannerParser.parse(json);
        // A refused reply calls neither callback method, so the local rows stay in place.
        if (data.isSuccess()) {
            JiBaiDao.deleteQingSu(confideId);
            callback.onFailure(null);
        }

    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        callback.onSuccess(error.cause.toString());
    }

}
