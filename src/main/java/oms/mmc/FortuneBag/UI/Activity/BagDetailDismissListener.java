/*
 * Click handler for a BagDetailOfMeActivity dialog button. A click only dismisses the dialog it
 * was built with.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.view.View;

final class BagDetailDismissListener implements View.OnClickListener {
    final BagDetailOfMeActivity activity;
    final oms.mmc.fortunetelling.baselibrary.widget.CommonDialog dialog;

    BagDetailDismissListener(BagDetailOfMeActivity activity, oms.mmc.fortunetelling.baselibrary.widget.CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

    }
}
