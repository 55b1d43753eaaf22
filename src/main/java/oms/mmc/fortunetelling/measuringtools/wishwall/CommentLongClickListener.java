/*
 * Long-press handler for one row of a topic's comment list, built with that row's index into the
 * fragment's comments. Only the signed-in author of the comment gets a confirm dialog. Confirming
 * sends a delete request with the stored credentials. A success reloads the topic's comments
 * through the fragment's shared comments callback, which rebuilds the list.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.request.RequestManager;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.TopicListItemCommItem;

/**
 * A long press on one's own topic comment asks to delete it; once the server has deleted it the
 * comments load again. Other users' comments are left alone.
 */
final class CommentLongClickListener implements View.OnLongClickListener {
    final CommunityTopicItemFragment fragment;
    final int index;

    CommentLongClickListener(CommunityTopicItemFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View v) {
        // Read on each press, so it reflects who is signed in now; null means no user, and the
        // press goes unhandled.
        final String userId = UserManager.getInstance().getValue("userid");
        final TopicListItemCommItem item = fragment.comments.get(index);
        if (userId == null || !userId.equals(item.getUserId())) {
            // Returning false leaves the long press unconsumed, so other handlers on the view can
            // still react to it.
            return false;
        }
        final String password = UserManager.getInstance().getValue("password");
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.oms_mmc_tips)
                .setMessage(R.string.lingji_delete_tips)
                .setPositiveButton(R.string.oms_mmc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestManager.deleteTopicComment(item.getId(), userId, password, new ResultCallback<ApiResult>() {
                            @Override
                            public void onResult(ApiResult result) {
                                // Code 1 is the server's success. On any other code the list is
                                // left as it is, and the dialog has already closed from the button
                                // press.
                                if (result.getCode() == 1) {
                                    RequestManager.getTopicComments(fragment.topicItem.getOid(), fragment.topicCommentsCallback);
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.oms_mmc_cancel, null)
                .show();
        return true;
    }
}
