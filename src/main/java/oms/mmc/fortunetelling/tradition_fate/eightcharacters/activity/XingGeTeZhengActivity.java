/*
 * Builds a tab strip and pager over four free chart pages, with no pay flow, and reloads every
 * page on a person refresh. It uses the same layout and pager adapter as the paid tab screens.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.BaseFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.XingGeBieRenYinXiangFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.XingGeWoDeYouShiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.XingGeXingGeFenXiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.XingGeZhenShiDeNiuFragment;
import oms.mmc.lingji.plug.R;

/** 性格特征: four free pages read from the current person's chart. */
public class XingGeTeZhengActivity extends BaseBaziActivity {
    private Fragment[] pages;

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_tab_vp_activity_base, null);
        pages = new Fragment[]{new XingGeXingGeFenXiFragment(), new XingGeZhenShiDeNiuFragment(),
                new XingGeBieRenYinXiangFragment(), new XingGeWoDeYouShiFragment()};
        ViewPager pager = (ViewPager) view.findViewById(R.id.eightcharacters_viewpager);
        // Keeping every page alive off screen ensures each fragment exists when refreshPersonInfo
        // reloads them all.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        ((SlidingTabLayout) view.findViewById(R.id.eightcharacters_tabs)).setViewPager(pager,
                getResources().getStringArray(R.array.eightcharacters_xgtz_title));
        return view;
    }

    @Override
    public void refreshPersonInfo() {
        // The adapter swaps restored fragments into this array, so after recreation the loop
        // reaches the fragments actually on screen. Every page must extend BaseFragment for the
        // cast to succeed.
        for (Fragment page : pages) {
            ((BaseFragment) page).reload();
        }
    }
}
