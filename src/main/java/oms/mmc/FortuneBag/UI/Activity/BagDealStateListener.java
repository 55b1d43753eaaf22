/*
 * Adapter that turns the OnDealStateListener callback into a call to BagDealActivity's static
 * onDealStateChanged, passing along the activity it was built with.
 */
package oms.mmc.FortuneBag.UI.Activity;

import oms.mmc.FortuneBag.UI.View.OnDealStateListener;

final class BagDealStateListener implements OnDealStateListener {
    final BagDealActivity activity;

    BagDealStateListener(BagDealActivity bagdealactivity) {
        super();
        activity = bagdealactivity;
    }

    @Override
    public final void onDealStateChanged() {
        BagDealActivity.onDealStateChanged(activity);
    }
}
