package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

/**
 * Reports the add result to the view. Unlike load, this triggers no list redraw. As with every
 * callback of the sync package, the finished add arrives as onFailure and an error as onSuccess.
 */
final class ActionCallback implements ResultCallback {
    final JiBaiMainPresenter2 presenter;

    ActionCallback(JiBaiMainPresenter2 p) {
        presenter = p;
    }

    @Override
    public void onSuccess(Object obj) {
        presenter.view.onAddFail();
    }

    @Override
    public void onFailure(Object obj) {
        presenter.view.onAddSuccess();
    }
}
