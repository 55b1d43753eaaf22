/*
 * Builds a three-page ViewPager under Robolectric, binds a SlidingTabLayout to it with three
 * titles and records every listener call as text in a list. It then clicks the third tab twice:
 * the pager and the layout must both end on index 2, and the calls must be exactly one select
 * followed by one reselect, in that order.
 */
package com.flyco.tablayout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tapping a tab moves the pager and reports a select; tapping it again reports a reselect. */
@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void tabTapSelectsPageThenReselects() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // The adapter gives only a count and an identity check; it builds no page views.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(context);
        tabs.setViewPager(pager, new String[]{"A", "B", "C"});
        // The list is final so the anonymous listener can add to it; the order of its entries is
        // what the last assertion compares.
        final List<String> calls = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                calls.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                calls.add("reselect " + position);
            }
        });
        // The test reads the layout's first child as the strip of tab views and takes its third
        // entry, the tab titled C.
        View tabC = ((ViewGroup) tabs.getChildAt(0)).getChildAt(2);
        tabC.performClick();
        // The second click is on the tab that is already selected, so it must reach the listener
        // as a reselect, not as a second select.
        tabC.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(Arrays.asList("select 2", "reselect 2"), calls);
    }
}
