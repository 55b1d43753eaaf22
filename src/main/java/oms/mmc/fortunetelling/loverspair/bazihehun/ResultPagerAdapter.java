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
    boolean unlocked = false;

    public ResultPagerAdapter(BazihehunResultFragment f, FragmentManager fm) {
        super(fm);

        fragment = f;
        mingongNames = f.getResources().getStringArray(R.array.minggong);
        items = new ArrayList<AnalysisResult>();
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
        if (item == null) {
            switch (position) {
                case 0:
                    item = BazihehunResultFragment.access$1600(fragment, fragment.malePerson);
                    item.title = fragment.getString(R.string.bazihehun_mingge_title,
                            fragment.malePerson.getName());
                    break;

                case 1:
                    item = BazihehunResultFragment.access$1600(fragment, fragment.femalePerson);
                    item.title = fragment.getString(R.string.bazihehun_mingge_title,
                            fragment.femalePerson.getName());
                    break;

                case 2:
                    item = BazihehunResultFragment.access$2100(fragment);
                    break;

                case 3:
                    item = BazihehunResultFragment.access$2200(fragment);
                    break;

                case 4:
                    item = BazihehunResultFragment.access$2300(fragment);
                    break;

                case 5:
                    item = BazihehunResultFragment.access$2400(fragment);
                    break;

                case 6:
                    item = BazihehunResultFragment.access$2500(fragment);
                    break;

                case 7:
                    item = BazihehunResultFragment.access$2600(fragment);
                    break;

                case 8:
                    item = BazihehunResultFragment.access$2700(fragment);
                    break;

                case 9:
                    item = BazihehunResultFragment.access$2800(fragment);
                    break;
            }

            if (position != 0 && position != 1) {
                item.title = mingongNames[position - 2];
            }

            item.recordId = fragment.recordMap.getRecordId();

        }

        if (position >= 4) {
            item.locked = !unlocked;
        } else {
            item.locked = false;
        }

        return BazihehunResultItemFragment.newInstance(item);
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }
}
