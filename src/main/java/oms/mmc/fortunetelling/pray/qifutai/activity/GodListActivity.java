package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.pray.qifutai.fragment.GodListFragmet;
import oms.mmc.lingji.plug.R;

/**
 * 请仙: the gods of the catalogue, one page per faction (category 1, 2 …, titled by the array
 * qifu_god_category). Inviting a god finishes this screen with RESULT_OK.
 */
public class GodListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qifu_gods_view_pager_layout);
        String[] titles = getResources().getStringArray(R.array.qifu_god_category);
        TypeTabs.bind(this, R.id.qifu_gods_viewpager, R.id.qifu_gods_tabs, titles, GodListFragmet.class, "category");
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_god_list_title);
    }
}
