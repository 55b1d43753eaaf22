package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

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
        final String[] titles = getResources().getStringArray(R.array.qifu_god_category);
        ViewPager pager = (ViewPager) findViewById(R.id.qifu_gods_viewpager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new GodListFragmet();
                Bundle args = new Bundle();
                args.putInt("category", position + 1);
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
        ((SlidingTabLayout) findViewById(R.id.qifu_gods_tabs)).setViewPager(pager, titles);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.qifu_god_list_title);
    }
}
