/*
 * Result handler for sending a comment, built for either a wish page or a topic page; each
 * constructor sets exactly one of the two fragment fields. A failure shows a toast. A success
 * reloads that page's comments through its own comments callback, and on the wish page it also
 * empties the input box.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.widget.Toast;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.HttpRequests;
import oms.mmc.fortunetelling.baselibrary.request.RequestManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.corelibrary.R;

/** A comment on a wish or a topic was sent: on success the box is emptied and the comments load again. */
final class CommentSubmitCallback implements ResultCallback<ApiResult> {
    private final WishItemFragment wishFragment;
    private final CommunityTopicItemFragment topicFragment;

    CommentSubmitCallback(WishItemFragment fragment) {
        wishFragment = fragment;
        topicFragment = null;
    }

    CommentSubmitCallback(CommunityTopicItemFragment fragment) {
        wishFragment = null;
        topicFragment = fragment;
    }

    @Override
    public void onResult(ApiResult result) {
        // Picks whichever page this callback was built for, so the failure toast works for both
        // kinds.
        BaseLingJiMMCFragment fragment = wishFragment != null ? wishFragment : topicFragment;
        if (result.getCode() != 1) {
            if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), R.string.lingji_comment_fail, Toast.LENGTH_SHORT).show();
            }
        } else if (wishFragment != null) {
            // The view may be gone by the time the answer arrives; the comments are still
            // requested again either way.
            if (wishFragment.isAdded()) {
                wishFragment.commentInput.setText("");
            }
            HttpRequests.getWishComments(wishFragment.wish.getId(), wishFragment.wishCommentsCallback);
        } else {
            RequestManager.getTopicComments(topicFragment.topicItem.getOid(), topicFragment.topicCommentsCallback);
        }
    }
}
