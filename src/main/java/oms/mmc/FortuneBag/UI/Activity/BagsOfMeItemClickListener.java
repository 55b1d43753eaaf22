/*
 * List item handler for BagsOfMeActivity. It opens BagDetailOfMeActivity for the clicked bag. The
 * position must index into activity.bags, and request code 100 lets the list screen see the
 * result.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.listener.ItemClickListener;

final class BagsOfMeItemClickListener implements ItemClickListener {
    final BagsOfMeActivity activity;

    BagsOfMeItemClickListener(BagsOfMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(activity, BagDetailOfMeActivity.class);
        intent.putExtra("ext_data_3", (FBag) activity.bags.get(position));
        activity.startActivityForResult(intent, 100);
    }
}
