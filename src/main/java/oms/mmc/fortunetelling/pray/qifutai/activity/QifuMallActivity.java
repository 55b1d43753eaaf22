/*
 * Sets up the mall layout and leaves the tab wiring to TypeTabs. TypeTabs makes one
 * QifuMallFragment per title, each given its 1-based number under "type".
 */
package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.pray.qifutai.fragment.QifuMallFragment;
import oms.mmc.lingji.plug.R;

/**
 * 供品商城: the offerings sold for points, one page per offering type (1, 2 …, titled by the array
 * qifu_gongping_type).
 */
public class QifuMallActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qifu_mall_layout);
        // The number of entries in qifu_gongping_type decides how many mall pages exist.
        String[] titles = getResources().getStringArray(R.array.qifu_gongping_type);
        TypeTabs.bind(this, R.id.qifu_mall_viewpager, R.id.qifu_mall_tabs, titles, QifuMallFragment.class, "type");
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_mall_title);
    }
}
