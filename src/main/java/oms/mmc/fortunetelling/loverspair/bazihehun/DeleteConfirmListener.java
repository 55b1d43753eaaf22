/*
 * Confirm button of the delete dialog: it removes the stored record at the list position captured
 * when the dialog was built, then rebuilds the list from storage instead of editing the adapter in
 * place.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.content.DialogInterface;

import oms.mmc.user.UserDataHelper;

/**
 * Deletes the long-pressed couple and reloads the list.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final BazihehunStartFragment fragment;
    private final int position;

    DeleteConfirmListener(BazihehunStartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must still index fragment.personList, so the list must not change between
        // building the dialog and this click.
        UserDataHelper.deleteRecord(fragment.getActivity(), fragment.personList.get(position).record.getRecordId());
        fragment.loadRecords();
        dialog.dismiss();
    }
}
