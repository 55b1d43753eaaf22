/*
 * Item handler for MainActivity. It opens BagDetailActivity with the clicked position as
 * "ext_data_1" and 0 as "ext_data_2". It uses startActivity, so no result comes back.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;

import oms.mmc.FortuneBag.listener.ItemClickListener;

final class MainBagItemClickListener implements ItemClickListener {
    final MainActivity activity;

    MainBagItemClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(activity, BagDetailActivity.class);
        intent.putExtra("ext_data_1", position);
        intent.putExtra("ext_data_2", 0);
        activity.startActivity(intent);
    }
}
