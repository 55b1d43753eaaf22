package oms.mmc.fortunetelling.corelibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.model.BaoKuInfo;

/**
 * The mall's tab strip: one tab per mall tab, bound to the pager.
 */
public class DoubleSlidingTabLayout extends SlidingTabLayout {
    private List<BaoKuInfo> baokuInfo;

    public DoubleSlidingTabLayout(Context context) {
        super(context);
    }

    public DoubleSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBaokuInfo(List<BaoKuInfo> baokuInfo) {
        this.baokuInfo = baokuInfo;
    }

    /** Call after setBaokuInfo; without tabs the strip stays empty. */
    public void setViewPager(ViewPager viewPager) {
        if (baokuInfo.isEmpty()) {
            return;
        }
        String[] titles = new String[baokuInfo.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = baokuInfo.get(i).title;
        }
        setViewPager(viewPager, titles);
    }
}
