/*
 * Toggles the mingpan_details view inside the fragment's contentView, hiding it when shown and
 * showing it otherwise; contentView must already be built when a click arrives.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.View;

import oms.mmc.lingji.plug.R;

/** Switches the 先天命盘 between the full table and the 四柱 alone. */
final class ChangeViewClickListener implements View.OnClickListener {
    final MingPanXiantianMingpanZhuanyeFragment fragment;

    ChangeViewClickListener(MingPanXiantianMingpanZhuanyeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View details = fragment.contentView.findViewById(R.id.mingpan_details);
        details.setVisibility(details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
