package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Intent;
import android.view.View;

import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;

/**
 * From the 大师版 page to its analysis (the tab after the twelve palaces) of the same person.
 */
class DaShiRightButtonListener implements View.OnClickListener {
    private final DaShiFragment fragment;

    DaShiRightButtonListener(DaShiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MingPanAnalysisDetailActivity.class);
        intent.putExtras(MingPanAnalysisDetailActivity.createArguments(DashiClickListener.DASHI_TAB,
                fragment.getArguments().getString("person_id_key")));
        fragment.startActivity(intent);
    }
}
