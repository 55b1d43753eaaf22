/*
 * Cancel-button handler for the pay dialog. It only dismisses BagPayActivity's dialog.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.view.View;

final class BagPayCancelListener implements View.OnClickListener {
    final BagPayActivity activity;

    BagPayCancelListener(BagPayActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }

}
