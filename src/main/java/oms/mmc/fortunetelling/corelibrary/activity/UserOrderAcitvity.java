package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.widget.TextView;



import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * My orders: three tabs, paid, unpaid and points exchange. The tab fragments are named
 * here, not linked: a tab whose fragment is not in the build is left out.
 */
public class UserOrderAcitvity extends BaseLingjiActivity {
    static final String[] TAB_FRAGMENTS = {
            "oms.mmc.fortunetelling.corelibrary.fragment.order.OrderPayFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.order.OrdernoPayFragment",
            "oms.mmc.fortunetelling.corelibrary.fragment.order.OrderExchangeFragment"};

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_userorder_activity_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_common_tab_view_pager_layout);
        UserScoreActivity.showTabs(this, R.array.lingji_userorder_title, TAB_FRAGMENTS);
    }
}
