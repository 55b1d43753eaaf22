/*
 * Receives the miss-list outcome. Success clears the presenter's syncPending so later non-forced
 * loads request again, and both outcomes post a code that the shared handler turns into a redraw
 * from local storage.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.os.Message;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

final class LoadCallback implements ResultCallback {
    final JiBaiMainPresenter2 presenter;

    LoadCallback(JiBaiMainPresenter2 p) {
        presenter = p;
    }

    @Override
    public void onSuccess(Object obj) {
        presenter.syncPending = false;
        Message msg = new Message();
        msg.what = 2;
        presenter.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Object obj) {
        Message msg = new Message();
        msg.what = 1;
        presenter.handler.sendMessage(msg);
    }
}
