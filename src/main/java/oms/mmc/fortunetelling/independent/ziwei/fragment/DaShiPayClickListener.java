package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;

import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;

/**
 * The pay button of 大师版: buys the page's product through the analysis screen.
 */
class DaShiPayClickListener implements View.OnClickListener {
    private final AnalysisDaShiFragment fragment;
    private final MingPanAnalysisDetailActivity activity;

    DaShiPayClickListener(AnalysisDaShiFragment fragment, MingPanAnalysisDetailActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goPay();
    }
}
