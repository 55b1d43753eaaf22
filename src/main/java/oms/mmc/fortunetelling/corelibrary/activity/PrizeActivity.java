/*
 * Configures ServerListActivity for prizes: the title, a layout that must hold the list and empty
 * views, and the URL the base class queries and lists.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 我的奖品: the prizes the backend holds for the signed-in user.
 */
public class PrizeActivity extends ServerListActivity {
    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_prize_title);
    }

    @Override
    int getLayoutId() {
        return R.layout.lingji_prize_fragment_layout;
    }

    @Override
    String getUrl() {
        return ApiConfig.PRIZE_LIST_URL;
    }
}
