/*
 * Reads the godId extra into a public field, then builds two fixed tabs, the god's lamp stands and
 * the user's own lamps, titled from qifu_mingdeng_tabs.
 */
package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

import oms.mmc.fortunetelling.baselibrary.adapter.TitledPagesAdapter;
import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.fortunetelling.pray.qifutai.fragment.QifuMingDengZuoFragment;
import oms.mmc.fortunetelling.pray.qifutai.fragment.QifuMyMingDengFragment;
import oms.mmc.lingji.plug.R;

/**
 * The 明灯 (lamps) screen, opened from the altar's lamp (extra godId): the god's 灯座 and the
 * user's own lamps, one tab each.
 */
public class QiFuMingDengActivity extends BaseFragmentActivity {
    /**
     * Assigned before the pager and its pages are created; it is 0 when the extra is absent.
     */
    public int godId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        godId = getIntent().getIntExtra("godId", 0);
        setContentView(R.layout.qifu_mingdeng_layout);
        String[] titles = getResources().getStringArray(R.array.qifu_mingdeng_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.qifu_mingdeng_viewpager);
        // The titles are given in the same order as the two pages: the lamp-stand page first, then
        // the user's lamps.
        pager.setAdapter(new TitledPagesAdapter(getSupportFragmentManager(), new Fragment[]{new QifuMingDengZuoFragment(), new QifuMyMingDengFragment()}, titles));
        ((SlidingTabLayout) findViewById(R.id.qifu_mingdeng_tabs)).setViewPager(pager, titles);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_mingdeng_title);
    }
}
