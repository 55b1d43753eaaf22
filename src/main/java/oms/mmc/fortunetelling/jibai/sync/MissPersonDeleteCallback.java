/*
 * Handles the server's reply to removing a remembered person. The callback's onFailure(null) is
 * the success signal. The local rows are left untouched on a refusal or a network error.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

public final class MissPersonDeleteCallback extends HttpCallback {

    final TaoCanSync manager;
    final int missId;
    final ResultCallback callback;

    public MissPersonDeleteCallback(TaoCanSync manager, int missId, ResultCallback callback) {
        this.manager = manager;
        this.missId = missId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        // Rows with this missid are deleted only after the server reports success. A refusal
        // passes its message to onSuccess.
        ApiResult data = BannerParser.parse(json);
        if (data.isSuccess()) {
            JiBaiDao.deleteMissPersons(missId);
            callback.onFailure(null);
        } else {
            callback.onSuccess(data.getMessage());
        }
    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        // String.valueOf turns a null cause into the text "null" instead of throwing.
        callback.onSuccess(String.valueOf(error.cause));
    }


}
