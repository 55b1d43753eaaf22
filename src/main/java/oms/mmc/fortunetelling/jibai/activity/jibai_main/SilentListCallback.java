/*
 * Both methods are empty; loadMisses passes it to the bought-package request, so that request's
 * outcome changes nothing in the view.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

final class SilentListCallback implements ResultCallback {
    final JiBaiMainPresenter2 presenter;

    SilentListCallback(JiBaiMainPresenter2 p) {
        presenter = p;
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onFailure(Object obj) {

    }
}
