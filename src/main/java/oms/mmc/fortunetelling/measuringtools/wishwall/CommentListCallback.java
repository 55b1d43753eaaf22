/*
 * Handles a comment-list reply for a MessageBoardsItem. It hides the loading view, parses the
 * result into CommentListData and logs the total with the raw result. On status 1 it replaces the
 * item's comments with the parsed ones and calls showComments.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.View;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.util.AppConfig;

final class CommentListCallback implements oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback {
    final MessageBoardsItem boardItem;

    CommentListCallback(MessageBoardsItem item) {
        super();
        this.boardItem = item;
    }

    @Override
    public final void onResult(Object result) {
        oms.mmc.fortunetelling.baselibrary.api.model.ApiResult result1 = (oms.mmc.fortunetelling.baselibrary.api.model.ApiResult) result;
        if (!this.boardItem.isPaused) {
            // The loading view is hidden for every status, so a failed reply still clears it, as
            // long as the item is not paused.
            this.boardItem.findViewById2(R.id.lingji_loading).setVisibility(View.GONE);
            oms.mmc.fortunetelling.corelibrary.data.parser.CommentListData commentData = oms.mmc.fortunetelling.corelibrary.data.parser.CommentListData.parse(result1);
            AppConfig.log(
                    (new StringBuilder("commentItemData")).append(commentData.getTotal()).append("====").append(result1.toString())
                            .toString());
            if (result1.getStatus() == 1) {
                // Clearing before addAll makes each successful reply replace the list rather than
                // append to it, so repeated reloads do not duplicate comments.
                this.boardItem.comments.clear();
                this.boardItem.comments.addAll(commentData.comments);
                this.boardItem.showComments();

            }
        }
    }
}
