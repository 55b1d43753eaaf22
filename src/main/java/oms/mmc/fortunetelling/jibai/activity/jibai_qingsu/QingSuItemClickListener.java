/*
 * Handles a delete tap on a list item: it records the tapped item on the fragment and, if that
 * item has a confide id, shows a shared confirm dialog wired to delete it or cancel.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

import oms.mmc.fortunetelling.jibai.adapter.QingSuDeleteListener;
import oms.mmc.fortunetelling.jibai.dialog.DeleteDialog;
import oms.mmc.lingji.plug.R;

//删除响应点击事件
final class QingSuItemClickListener implements QingSuDeleteListener {
    final JiBaiQingSuFragment fragment;

    QingSuItemClickListener(JiBaiQingSuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onQingSuDeleted(int position) {
        // position indexes the adapter's current list, so an index outside it throws here.
        fragment.selectedQingSu = fragment.adapter.dataList.get(position);

        // An item without a confide id opens no dialog, so nothing is deleted.
        if (fragment.selectedQingSu.getConfideid() != null) {
            // The dialog is created once and reused; its text and listeners are set again on each
            // tap, so they refer to the latest item.
            if (fragment.confirmDialog == null) {
                fragment.confirmDialog = new DeleteDialog(fragment.getActivity());
            }

            fragment.confirmDialog.setContent(fragment.getString(R.string.jibai_main_delete));
            fragment.confirmDialog.setConfirmText(fragment.getString(R.string.jibai_main_delete_comfirm));
            // 设定确认删除和取消删除的点击事件
            fragment.confirmDialog.setConfirmListener(new DeleteConfirmListener(fragment, fragment.selectedQingSu.getConfideid()));
            fragment.confirmDialog.setCancelListener(new DeleteCancelListener(fragment));
            fragment.confirmDialog.show();
        }
    }
}
