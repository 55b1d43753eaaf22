/*
 * Positive-button handler of the wish comment delete dialog. It holds the comment id, the
 * credentials and the row's position, sends the delete request, and hands itself to
 * WishDeleteCallback.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.content.DialogInterface;

import oms.mmc.fortunetelling.baselibrary.pay.HttpRequests;

/** The author confirmed: the comment is deleted at the server; WishDeleteCallback drops its row. */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final WishItemFragment fragment;
    /**
     * Row index of the comment. It is package-visible, unlike the request fields, and the listener
     * itself is what WishDeleteCallback receives.
     */
    final int position;
    private final String commentId;
    private final String userId;
    private final String password;

    ConfirmDeleteListener(WishItemFragment fragment, String commentId, String userId, String password, int position) {
        this.fragment = fragment;
        this.commentId = commentId;
        this.userId = userId;
        this.password = password;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpRequests.deleteWishComment(commentId, userId, password, new WishDeleteCallback(this));
    }
}
