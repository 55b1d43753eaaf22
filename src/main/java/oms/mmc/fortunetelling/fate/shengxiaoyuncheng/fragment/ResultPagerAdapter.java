/*
 * Serves the year fragment's pages from its pages list and, as the page listener, keeps the
 * fragment's tab buttons in step with swipes. The page count is the size of that list at the
 * moment the pager asks.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * The year fragment's three pages (overall, year, months); a swipe checks the matching tab and
 * shows its marker.
 */
class ResultPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private final ShengXiaoResultYearFragment2017 fragment;

    ResultPagerAdapter(ShengXiaoResultYearFragment2017 fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.pages.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 check the overall, year and month buttons; any other position
        // checks none.
        switch (position) {
            case 0:
                fragment.zhengtiButton.setChecked(true);
                break;
            case 1:
                fragment.liunianButton.setChecked(true);
                break;
            case 2:
                fragment.liuyueButton.setChecked(true);
                break;
            default:
                break;
        }
        // The marker is updated for every position, including ones with no button.
        fragment.showResultImage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
