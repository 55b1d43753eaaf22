/*
 * On click, tells the application to handle a cancel, dismisses the dialog passed in if there is
 * one, and then dismisses the activity's exitDialog.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import android.app.Dialog;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;

public final class CancelClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    public CancelClickListener(MainActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        BaseLingJiApplication.getApp().handleCancel();
        // The passed dialog may be null; exitDialog is dismissed either way.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.activity.exitDialog.dismiss();
    }
}
