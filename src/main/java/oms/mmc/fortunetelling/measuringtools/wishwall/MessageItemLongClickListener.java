/*
 * Long-press handler for message board rows. Only the signed-in writer of a message gets a confirm
 * dialog. Confirming sends a delete request with the stored credentials. On success the fragment's
 * page counter is reset and page 0 is requested again.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.request.RequestManager;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.model.MessgBoardsModel;

/**
 * A long press on a message one wrote asks to delete it; once the server has deleted it the
 * board loads its first page again.
 */
final class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageBoards fragment;

    MessageItemLongClickListener(MessageBoards fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Read on each press, so it reflects who is signed in now; null means no user, and the
        // press goes unhandled.
        final String userId = UserManager.getInstance().getValue("userid");
        final MessgBoardsModel message = fragment.messages.get(position);
        if (userId == null || !userId.equals(message.getUserId())) {
            // False leaves the long press unconsumed for other handlers.
            return false;
        }
        final String password = UserManager.getInstance().getValue("password");
        new AlertDialog.Builder(fragment.context)
                .setTitle(R.string.oms_mmc_tips)
                .setMessage(R.string.lingji_delete_tips)
                .setPositiveButton(R.string.oms_mmc_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestManager.deleteMessage(message.getId(), userId, password, new ResultCallback<ApiResult>() {
                            @Override
                            public void onResult(ApiResult result) {
                                if (result.getCode() == 1) {
                                    // The counter is reset before loading, so page-based callbacks
                                    // such as MessagesCallback treat the answer as a fresh first
                                    // page that replaces the list rather than adds to it.
                                    fragment.page = 0;
                                    fragment.loadMessages(0);
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.oms_mmc_cancel, null)
                .show();
        // True consumes the press once the dialog is showing.
        return true;
    }
}
