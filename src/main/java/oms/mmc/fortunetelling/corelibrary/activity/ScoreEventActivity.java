/*
 * Configures ServerListActivity for points events: the title, a layout that must hold the list and
 * empty views, and the URL the base class queries and lists.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 积分活动: the points events the backend lists.
 */
public class ScoreEventActivity extends ServerListActivity {
    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_score_event_title);
    }

    @Override
    int getLayoutId() {
        return R.layout.lingji_activity_score_event;
    }

    @Override
    String getUrl() {
        return ApiConfig.ACTIVITY_LIST_URL;
    }
}
