/*
 * Keeps its own list of page listeners, added and removed alongside the ViewPager's, so that
 * setAdapter can call onPageSelected on each of them with the current item once an adapter that
 * has pages is set.
 */
package oms.mmc.fortunetelling.baselibrary.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager that also tells its page listeners about the first page when an adapter is set. */
public class FirstInCallPagerChangeViewPager extends ViewPager {
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();

    public FirstInCallPagerChangeViewPager(Context context) {
        super(context);
    }

    public FirstInCallPagerChangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        super.removeOnPageChangeListener(listener);
        listeners.remove(listener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // A null or empty adapter notifies no one, since there is no page to report.
        if (adapter != null && adapter.getCount() > 0) {
            // Loops over a copy, so a listener that adds or removes listeners inside
            // onPageSelected cannot break the iteration with a ConcurrentModificationException.
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                listener.onPageSelected(getCurrentItem());
            }
        }
    }
}
