package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/** Tabs of one page class, one page per type (1, 2 …) with the type under {@code key}. */
final class TypeTabs {
    private TypeTabs() {
    }

    static void bind(final FragmentActivity activity, int pagerId, int tabsId, final String[] titles,
                     final Class<? extends Fragment> page, final String key) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putInt(key, position + 1);
                return Fragment.instantiate(activity, page.getName(), args);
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
        ((SlidingTabLayout) activity.findViewById(tabsId)).setViewPager(pager, titles);
    }
}
