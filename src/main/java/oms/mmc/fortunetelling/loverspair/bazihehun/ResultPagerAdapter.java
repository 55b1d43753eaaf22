/*
 * Supplies the ten result pages for a couple. Each page's AnalysisResult is built on demand from
 * the parent BazihehunResultFragment's data, given its title and record id, marked locked or not,
 * and wrapped in a BazihehunResultItemFragment. Pages 0 and 1 are the male and female personal
 * readings; pages 2 to 9 take their titles from the minggong string array.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;

final class ResultPagerAdapter extends FragmentStatePagerAdapter {
    final BazihehunResultFragment fragment;

    private List<AnalysisResult> items;
    private String[] mingongNames;
    /**
     * False until changed from outside; when true, pages 4 to 9 open without the pay panel.
     */
    boolean unlocked = false;

    public ResultPagerAdapter(BazihehunResultFragment f, FragmentManager fm) {
        super(fm);

        fragment = f;
        mingongNames = f.getResources().getStringArray(R.array.minggong);
        items = new ArrayList<AnalysisResult>();
        // Ten empty slots, one per page, matching getCount.
        for (int i = 0; i < 10; i++) {
            items.add(null);
        }
    }

    @Override
    public final int getCount() {
        return 10;
    }

    @Override
    public final Fragment getItem(int position) {
        AnalysisResult item = items.get(position);
        // An empty slot means the item is built now from the parent fragment's people and data.
        if (item == null) {
            switch (position) {
                case 0:
                    item = BazihehunResultFragment.buildMinggeItem(fragment, fragment.malePerson);
                    item.title = fragment.getString(R.string.bazihehun_mingge_title,
                            fragment.malePerson.getName());
                    break;

                case 1:
                    item = BazihehunResultFragment.buildMinggeItem(fragment, fragment.femalePerson);
                    item.title = fragment.getString(R.string.bazihehun_mingge_title,
                            fragment.femalePerson.getName());
                    break;

                case 2:
                    item = BazihehunResultFragment.buildSimingItem(fragment);
                    break;

                case 3:
                    item = BazihehunResultFragment.buildToutaiItem(fragment);
                    break;

                case 4:
                    item = BazihehunResultFragment.buildYuehelingItem(fragment);
                    break;

                case 5:
                    item = BazihehunResultFragment.buildNayinItem(fragment);
                    break;

                case 6:
                    item = BazihehunResultFragment.buildTianganItem(fragment);
                    break;

                case 7:
                    item = BazihehunResultFragment.buildShengxiaoItem(fragment);
                    break;

                case 8:
                    item = BazihehunResultFragment.buildRiganzhiItem(fragment);
                    break;

                case 9:
                    item = BazihehunResultFragment.buildDashiItem(fragment);
                    break;
            }

            // Pages 2 to 9 take titles from the array by offset, so page 5 gets mingongNames[3];
            // the array needs at least eight entries.
            if (position != 0 && position != 1) {
                item.title = mingongNames[position - 2];
            }

            // The item fragment uses this id to look the record up again when its buy button is
            // pressed.
            item.recordId = fragment.recordMap.getRecordId();

        }

        // The lock is applied on every call, so page 3 is always open while page 4 stays locked
        // until unlocked is true.
        if (position >= 4) {
            item.locked = !unlocked;
        } else {
            item.locked = false;
        }

        return BazihehunResultItemFragment.newInstance(item);
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt after notifyDataSetChanged
        // and picks up the current unlocked value.
        return -2;
    }
}
