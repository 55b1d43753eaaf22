package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

/**
 * Relays upload results: the uploaded URL arrives through onFailure (the area's inverted convention). Errors arrive through onSuccess and go to onSubmitFailed, which
 * also undoes the current photo.
 */
final class PublishCallback implements ResultCallback {
    final PublishPresenterImpl presenter;

    PublishCallback(PublishPresenterImpl presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onFailure(Object data) {
        presenter.view.onPhotoUploaded((String) data);
    }

    @Override
    public void onSuccess(Object errorMsg) {
        presenter.view.onSubmitFailed(errorMsg == null ? "" : errorMsg.toString());
    }
}
