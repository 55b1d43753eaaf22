/*
 * Bridges a ResultCallback to the publish presenter's view: onSuccess passes the result as text,
 * or an empty string when it is null, to onSubmitFailed, and onFailure passes the raw result to
 * onSubmitSuccess.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

//发布请求结果回调
final class PublishResultCallback implements ResultCallback {
    final PublishPresenterImpl presenter;

    PublishResultCallback(final PublishPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object result) {
        presenter.view.onSubmitFailed(result == null ? "" : result.toString());
    }

    @Override
    public final void onFailure(final Object result) {
        presenter.view.onSubmitSuccess(result);
    }
}
