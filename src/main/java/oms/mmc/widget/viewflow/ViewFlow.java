package oms.mmc.widget.viewflow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/** Pages that swipe sideways, one per item of a list adapter, with an optional dot indicator. */
public class ViewFlow extends ViewPager {

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's items as pages. */
    public void setAdapter(final Adapter adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = adapter.getView(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    /** How many pages on each side of the shown one are kept built. */
    public void setSideBuffer(int pages) {
        setOffscreenPageLimit(Math.max(1, pages));
    }

    /** The indicator then shows one dot per page and marks the shown page. */
    public void setFlowIndicator(final CircleFlowIndicator indicator) {
        indicator.setPages(getAdapter() == null ? 0 : getAdapter().getCount(), getCurrentItem());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setPages(getAdapter().getCount(), position);
            }
        });
    }
}
