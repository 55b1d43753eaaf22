package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;

/**
 * Opens the analysis at its 大师版 tab, the one after the twelve palaces.
 */
class DashiClickListener implements View.OnClickListener {
    static final int DASHI_TAB = 12;
    private final MenuFragment fragment;

    DashiClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAnalysisDetail(DASHI_TAB);
    }
}
