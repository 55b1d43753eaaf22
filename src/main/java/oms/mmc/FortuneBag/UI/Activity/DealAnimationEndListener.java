/*
 * When the deal animation ends, moves on according to the activity's mode. Mode 0 opens
 * BagEndActivity with the bag id, type and bag, then finishes. Mode 1 returns result code 1 to the
 * caller and finishes. Any other mode does nothing.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

final class DealAnimationEndListener extends AnimatorListenerAdapter {
    final BagDealActivity activity;

    DealAnimationEndListener(BagDealActivity bagdealactivity) {
        super();
        activity = bagdealactivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (activity.mode == 0) {
            final Intent startDetail = new Intent(activity, BagEndActivity.class);
            startDetail.putExtra("ext_data_1", activity.bagID);
            startDetail.putExtra("ext_data_2", activity.bagType);
            startDetail.putExtra("ext_data_3", activity.bag);
            activity.startActivity(startDetail);
            activity.finish();
        } else if (activity.mode == 1) {
            // With null data the caller receives only the result code.
            activity.setResult(1, null);
            activity.finish();
        }
    }
}
