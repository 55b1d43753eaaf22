/*
 * Adapter item actions for the main list. A delete shows a shared confirm dialog whose buttons get
 * fresh listeners. A select opens JiBaiMianHuaiActivity with the person's name and id.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.content.Intent;

import oms.mmc.fortunetelling.jibai.adapter.MissPersonActionListener;
import oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai.JiBaiMianHuaiActivity;
import oms.mmc.fortunetelling.jibai.dialog.DeleteDialog;
import oms.mmc.lingji.plug.R;

final class MissItemListener implements MissPersonActionListener {
    final JiBaiMainFragment fragment;

    MissItemListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPersonDeleted(int missId) {
        // The delete dialog is created on first use and reused. Text and listeners are set again
        // each time.
        if (fragment.deleteDialog == null) {
            fragment.deleteDialog = new DeleteDialog(fragment.getActivity());
        }

        fragment.deleteDialog.setContent(fragment.getString(R.string.jibai_main_delete));
        fragment.deleteDialog.setConfirmText(fragment.getString(R.string.jibai_main_delete_comfirm));
        // The miss id is passed as ConfirmDeleteListener's position, and presenter.deleteMiss
        // later receives it.
        fragment.deleteDialog.setConfirmListener(new ConfirmDeleteListener(fragment, missId));
        fragment.deleteDialog.setCancelListener(new CancelDeleteListener(fragment));
        fragment.deleteDialog.show();
    }

    @Override
    public void onPersonSelected(String name, int missId) {
        Intent intent = new Intent(fragment.getActivity(), JiBaiMianHuaiActivity.class);
        // JiBaiMianHuaiActivity is opened with these two extras, wish_name and missid.
        intent.putExtra("wish_name", name);
        intent.putExtra("missid", missId);
        fragment.startActivity(intent);
    }
}
