/*
 * Three-tab activity. createContentView builds the three page fragments, puts them in a ViewPager
 * through TabPagerAdapter, and takes the tab titles from eightcharacters_bzmy_title. When the
 * current person changes, refreshPersonInfo asks each page to reload.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaZiMingYunDishiMimiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaZiMingYunMinggongXiangjieFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaZiMingYunShishenJieshuo;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaseFragment;
import oms.mmc.lingji.plug.R;

/** 八字命运: 十神, 地势 and 命宫 pages read from the current person's chart (free). */
public class BaziMingyunActivity extends BaseBaziActivity {
    /**
     * Set in createContentView, which the base onCreate calls before registering the person
     * receiver, so refreshPersonInfo does not meet it null from that path.
     */
    private Fragment[] pages;

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_tab_vp_activity_base, null);
        pages = new Fragment[]{new BaZiMingYunShishenJieshuo(), new BaZiMingYunDishiMimiFragment(),
                new BaZiMingYunMinggongXiangjieFragment()};
        ViewPager pager = (ViewPager) view.findViewById(R.id.eightcharacters_viewpager);
        // With the limit equal to the page count, each page stays created after it is built
        // instead of being destroyed when swiped away.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        ((SlidingTabLayout) view.findViewById(R.id.eightcharacters_tabs)).setViewPager(pager,
                getResources().getStringArray(R.array.eightcharacters_bzmy_title));
        return view;
    }

    @Override
    public void refreshPersonInfo() {
        // The cast requires every page to extend the plugin's BaseFragment; any other page type
        // would throw ClassCastException here.
        for (Fragment page : pages) {
            ((BaseFragment) page).reload();
        }
    }
}
