/*
 * Handles the add-person dialog's close button. It hides the soft keyboard tied to the name field,
 * then dismisses the dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

import oms.mmc.fortunetelling.jibai.dialog.AddMissPersonDialog;

final class CloseInputDialogListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    CloseInputDialogListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 先收起软键盘
        AddMissPersonDialog dialog = fragment.inputDialog;
        // The keyboard is hidden through the name field's window token before dismissing, since
        // that token belongs to the dialog's window.
        if (dialog.inputMethodManager != null) {
            dialog.inputMethodManager.hideSoftInputFromWindow(dialog.nameEdit.getWindowToken(), 0);
        }
        fragment.inputDialog.dismiss();
    }
}
