/*
 * Click handler that closes the dialog held in BagDealActivity's dialog field and does nothing
 * more, so no label is saved.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.view.View;

final class BagDealCancelListener implements View.OnClickListener {
    final BagDealActivity activity;

    BagDealCancelListener(BagDealActivity bagdealactivity) {
        super();
        activity = bagdealactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
