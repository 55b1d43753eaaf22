/*
 * Reports the delete outcome to the view: onSuccess calls onDeleteFail, while onFailure calls
 * onDeleteSuccess and posts code 3, so the handler redraws the list from local storage.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.os.Message;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

final class RefreshCallback implements ResultCallback {
    final JiBaiMainPresenter2 presenter;

    RefreshCallback(JiBaiMainPresenter2 p) {
        presenter = p;
    }

    @Override
    public void onSuccess(Object obj) {
        presenter.view.onDeleteFail();
    }

    @Override
    public void onFailure(Object obj) {
        presenter.view.onDeleteSuccess();
        Message msg = new Message();
        msg.what = 3;
        presenter.handler.sendMessage(msg);
    }
}
