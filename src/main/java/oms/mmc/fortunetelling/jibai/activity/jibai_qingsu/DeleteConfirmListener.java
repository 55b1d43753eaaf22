/*
 * Confirm handler for the delete dialog, which shows the loading dialog, asks the presenter to
 * delete, and then closes the dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import android.view.View;

//删除对话框点击事件
final class DeleteConfirmListener implements View.OnClickListener {
    final int position;
    final JiBaiQingSuFragment fragment;

    DeleteConfirmListener(JiBaiQingSuFragment fragment, int position) {
        this.fragment = fragment;
        // QingSuItemClickListener passes the item's confide id here, and onClick forwards it to
        // the presenter as the id to delete.
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        fragment.progressDialog.dialog.show();
        fragment.presenter.deleteQingSu(position);
        fragment.confirmDialog.dismiss();
    }
}
