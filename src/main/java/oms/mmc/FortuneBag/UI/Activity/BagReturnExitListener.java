/*
 * Dialog button handler for BagReturnActivity. It dismisses the dialog first and then finishes the
 * activity, so the dialog is closed before its activity goes away.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.view.View;

final class BagReturnExitListener implements View.OnClickListener {
    final BagReturnActivity activity;
    final oms.mmc.fortunetelling.baselibrary.widget.CommonDialog dialog;

    BagReturnExitListener(BagReturnActivity activity, oms.mmc.fortunetelling.baselibrary.widget.CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
