/*
 * Replaces the stored confide entries with the server's list on the calling thread, then hands the
 * table, read back from the database, to onFailure. A refusal or a network error reaches onSuccess
 * as text.
 */
package oms.mmc.fortunetelling.jibai.sync;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.jibai.dao.JiBaiQingSu;
import oms.mmc.fortunetelling.pray.qifutai.util.JsonUtil;

public final class QingSuListCallback extends HttpCallback {

    final TaoCanSync manager;
    final ResultCallback callback;

    public QingSuListCallback(TaoCanSync manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        ApiResult data = BannerParser.parse(json);
        if (data.isSuccess()) {
            JsonUtil.init();
            //解析更新
            List<JiBaiQingSu> qingSus = JsonUtil.parseList(JiBaiQingSu.class, data.getContent());
            // The table is cleared before the size check. An empty server list therefore leaves no
            // entries stored, and onFailure receives an empty list.
            JiBaiDao.clearQingSu();
            if (qingSus.size() > 0) {
                JiBaiDao.saveQingSu(qingSus);
            }
            // The caller gets the rows as stored after the save, not the parsed objects.
            callback.onFailure(JiBaiDao.loadQingSu());
        } else {
            // A refused reply shows its message, not the stored posts (they may be another
            // person's).
            callback.onSuccess(data.getMessage() == null ? "" : data.getMessage());
        }
    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        callback.onSuccess(error.cause.toString());
    }

}
