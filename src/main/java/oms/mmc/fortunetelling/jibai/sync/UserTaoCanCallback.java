/*
 * Receives the user's package list reply and hands it to UserTaoCanTask on a new thread. A network
 * error passes its cause text to onSuccess.
 */
package oms.mmc.fortunetelling.jibai.sync;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;

public final class UserTaoCanCallback extends HttpCallback {

    final TaoCanSync manager;
    final ResultCallback callback;

    public UserTaoCanCallback(TaoCanSync manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }


    @Override
    public void onSuccess(String json) {
        new Thread(new UserTaoCanTask(this, json)).start();
    }

    @Override
    public void onError(com.velviria.base.http.error.HttpError error) {
        // String.valueOf turns a null cause into the text "null" instead of throwing.
        callback.onSuccess(String.valueOf(error.cause));
    }
}
