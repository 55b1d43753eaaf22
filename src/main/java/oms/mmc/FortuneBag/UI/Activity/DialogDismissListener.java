/*
 * Click handler that dismisses the dialog passed to it at construction, which need not be the
 * dialog in the activity's dialog field.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final BagDealActivity activity;
    final Dialog dialog;

    DialogDismissListener(BagDealActivity bagdealactivity, Dialog dialog1) {
        activity = bagdealactivity;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
