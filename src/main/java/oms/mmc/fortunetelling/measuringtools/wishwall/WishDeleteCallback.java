/*
 * Finishes a confirmed comment deletion. On result code 1, it removes the comment at the
 * listener's stored position from the fragment's list, then redraws the list if the fragment is
 * still added.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

final class WishDeleteCallback implements ResultCallback {
    final ConfirmDeleteListener deleteListener;

    WishDeleteCallback(ConfirmDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public final void onResult(Object _result) {
        ApiResult result = (ApiResult) _result;
        if (1 == result.getCode()) {
            deleteListener.fragment.comments.remove(deleteListener.position);
            if (deleteListener.fragment.isAdded()) {
                deleteListener.fragment.refreshComments();
            }
        }
    }
}
