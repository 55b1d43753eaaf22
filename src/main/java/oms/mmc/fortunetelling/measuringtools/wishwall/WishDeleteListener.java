/*
 * Handles a long press on a comment row by building a confirm dialog. The confirm button carries
 * the comment id, the stored credentials and the row position. The dialog is shown only when the
 * logged-in user id equals the comment's author id.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.AlertDialog;
import android.view.View;

import oms.mmc.fortunetelling.corelibrary.R;

/**
 * @ClassName: WishDeleteListener
 * @Description: 删除评论（WishWall）
 */
final class WishDeleteListener implements View.OnLongClickListener {
    final WishItemFragment fragment;
    final int position;

    WishDeleteListener(WishItemFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        WishItemFragment fragment = this.fragment;
        int position = this.position;

        String userId = fragment.userController.getValue("userid");// userId
        String password = fragment.userController.getValue("password");// password
        // position indexes the fragment's current comments list, so it is only valid while that
        // list still matches the rows refreshComments drew.
        String commentId = String.valueOf(fragment.comments.get(position).getId());// commentId

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(R.string.oms_mmc_tips));
        builder.setMessage(R.string.lingji_delete_tips);
        String ok = fragment.getString(R.string.oms_mmc_confirm);
        String cancel = fragment.getString(R.string.oms_mmc_cancel);
        builder.setPositiveButton(ok, new ConfirmDeleteListener(fragment, commentId, userId, password, position));

        builder.setNegativeButton(cancel, new CancelDeleteListener(fragment));

        // 只有评论的作者才能删除
        if (userId != null && userId.equals(fragment.comments.get(position).getUserId())) {
            builder.show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
