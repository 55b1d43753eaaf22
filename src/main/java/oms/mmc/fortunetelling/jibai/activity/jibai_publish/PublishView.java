/*
 * Callbacks through which the presenter reports photo uploads and submission results to the
 * screen.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import oms.mmc.fortunetelling.jibai.ValueCallback;

public interface PublishView extends ValueCallback<PublishPresenter> {

    void onPhotoUploaded(String url);

    void onSubmitSuccess(Object object);

    void onSubmitFailed(String msg);
}
