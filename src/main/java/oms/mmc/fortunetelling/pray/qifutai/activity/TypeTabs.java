/*
 * Builds a pager of pages of one class, one page per title, each given its 1-based position under
 * the given key, then ties the tab strip to that pager.
 */
package oms.mmc.fortunetelling.pray.qifutai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import oms.mmc.fortunetelling.baselibrary.adapter.TitledPagesAdapter;

/** Tabs of one page class, one page per type (1, 2 …) with the type under {@code key}. */
final class TypeTabs {
    private TypeTabs() {
    }

    static void bind(FragmentActivity activity, int pagerId, int tabsId, String[] titles,
                     Class<? extends Fragment> page, String key) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        // An empty titles array gives an empty pager.
        Fragment[] pages = new Fragment[titles.length];
        for (int i = 0; i < pages.length; i++) {
            Bundle args = new Bundle();
            // Numbering is 1-based: the first title's page gets 1 and the third gets 3.
            args.putInt(key, i + 1);
            // Fragment.instantiate needs a public no-argument constructor on page and sets args as
            // the fragment's arguments.
            pages[i] = Fragment.instantiate(activity, page.getName(), args);
        }
        pager.setAdapter(new TitledPagesAdapter(activity.getSupportFragmentManager(), pages, titles));
        ((SlidingTabLayout) activity.findViewById(tabsId)).setViewPager(pager, titles);
    }
}
