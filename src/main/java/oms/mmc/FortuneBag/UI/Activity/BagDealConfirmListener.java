/*
 * Click handler that closes the activity's dialog first and then calls saveLabel on the activity,
 * so saving starts only after the dialog is gone.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.view.View;

final class BagDealConfirmListener implements View.OnClickListener {
    final BagDealActivity activity;

    BagDealConfirmListener(BagDealActivity bagdealactivity) {
        super();
        activity = bagdealactivity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
        activity.saveLabel();
    }
}
