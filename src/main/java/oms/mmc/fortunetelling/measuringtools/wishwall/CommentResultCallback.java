/*
 * Reacts to the reply to a comment request for a MessageBoardsItem. On status 1 it asks for the
 * item's comment list again through the item's itemCallback; on any other status it shows a short
 * failure toast.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.widget.Toast;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.util.AppConfig;

final class CommentResultCallback implements oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback {
    final MessageBoardsItem boardItem;

    CommentResultCallback(MessageBoardsItem item) {
        super();
        this.boardItem = item;
    }

    @Override
    public final void onResult(Object result) {
        oms.mmc.fortunetelling.baselibrary.api.model.ApiResult result1 = (oms.mmc.fortunetelling.baselibrary.api.model.ApiResult) result;
        // The result is logged before the pause check, so it is logged even when the item is
        // paused and nothing else happens.
        AppConfig.log((new StringBuilder("result:")).append(result1.toString()).toString());
        if (!this.boardItem.isPaused) {
            if (result1.getStatus() == 1) {
                // The reloaded list arrives through itemCallback, not through this callback.
                oms.mmc.fortunetelling.baselibrary.request.RequestManager.getMessageComments(this.boardItem.boardItem.getId(), this.boardItem.itemCallback);
            } else {
                android.widget.Toast.makeText(this.boardItem.getActivity(), R.string.lingji_comment_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
