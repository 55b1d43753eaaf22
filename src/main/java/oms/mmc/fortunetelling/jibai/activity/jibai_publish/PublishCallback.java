package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

/**
 * Relays upload results: success data is the uploaded URL. Errors go through onSubmitFailed, which
 * also undoes the current photo.
 */
final class PublishCallback implements ResultCallback {
    final PublishPresenterImpl presenter;

    PublishCallback(PublishPresenterImpl presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.view.onPhotoUploaded((String) data);
    }

    @Override
    public void onError(Object errorMsg) {
        presenter.view.onSubmitFailed(errorMsg.toString());
    }
}
