package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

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
        final String[] titles = getResources().getStringArray(R.array.qifu_gongping_type);
        ViewPager pager = (ViewPager) findViewById(R.id.qifu_mall_viewpager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new QifuMallFragment();
                Bundle args = new Bundle();
                args.putInt("type", position + 1);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.qifu_mall_tabs)).setViewPager(pager, titles);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_mall_title);
    }
}
