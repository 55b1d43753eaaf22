/*
 * Receives the miss-person list reply and hands its parsing and storage to MissPersonTask on a new
 * thread. A network error passes its cause text to onSuccess.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;

public final class TaoCanCallback extends HttpCallback {

    final TaoCanSync manager;
    final ResultCallback callback;

    public TaoCanCallback(TaoCanSync manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        callback.onSuccess(String.valueOf(error.cause));
    }

    @Override
    public void onSuccess(final String json) {
        //开启线程处理
        new Thread(new MissPersonTask(this, json)).start();
    }
}
