/*
 * Maps the delete request's outcome onto the view: onSuccess shows the result text as an error,
 * and onFailure reports the deletion as done.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import oms.mmc.fortunetelling.jibai.sync.ResultCallback;

// 删除请求回调，成功后删除列表中该item
final class DeleteResultCallback implements ResultCallback {
    final QingSuPresenterImpl presenter;

    DeleteResultCallback(QingSuPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        // result is dereferenced with toString, so a null result throws here.
        presenter.view.showError(result.toString());
    }

    @Override
    public final void onFailure(Object result) {
        presenter.view.showDeleteSuccess();
    }
}
