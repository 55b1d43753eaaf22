/*
 * Handles the delete dialog's confirm button. It shows the loading dialog, asks the presenter to
 * delete, and closes the confirm dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

final class ConfirmDeleteListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;
    final int position;

    ConfirmDeleteListener(JiBaiMainFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingDialog.dialog.show();
        // position holds the miss id that MissItemListener passed in. The fragment's
        // onDeleteSuccess or onDeleteFail later dismisses the loading dialog.
        fragment.presenter.deleteMiss(position);
        fragment.deleteDialog.dismiss();
    }
}
