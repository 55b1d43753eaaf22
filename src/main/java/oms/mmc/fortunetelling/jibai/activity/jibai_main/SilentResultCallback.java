/*
 * Both methods are empty, so any outcome passed to it has no effect on the presenter or the view.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

final class SilentResultCallback implements ResultCallback {
    final JiBaiMainPresenter2 presenter;

    SilentResultCallback(JiBaiMainPresenter2 p) {
        presenter = p;
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onFailure(Object obj) {

    }
}
