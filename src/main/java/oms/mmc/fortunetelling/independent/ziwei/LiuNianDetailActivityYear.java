package oms.mmc.fortunetelling.independent.ziwei;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.data.GongData;
import oms.mmc.fortunetelling.independent.ziwei.data.MingGongFactory;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPan;
import oms.mmc.fortunetelling.independent.ziwei.data.MingPanLiuNianComponent;
import oms.mmc.fortunetelling.independent.ziwei.data.Star;
import oms.mmc.fortunetelling.independent.ziwei.fragment.LiuNianDetailPagerFragmentYear;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.lingji.plug.R;

/**
 * The 流年运程 of one of the years with their own pages (2015–2017) of a person: eight pages
 * (LiuNianDetailPagerFragmentYear) over the natal chart and the lunar year; the first page makes
 * the year's chart (liuNianComponent) and the others share it.
 */
public class LiuNianDetailActivityYear extends FragmentActivity {
    public static final String KEY_PERSON_ID = "person_id_key";
    public static final String KEY_YEAR = "liunian_year";

    /** The natal chart. */
    public MingPan mingPanComponent;
    /** The lunar year. */
    public int yearData;
    /** The year's chart, made by the first page. */
    public MingPanLiuNianComponent liuNianComponent;

    public static Bundle createArgs(String personId, int year) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERSON_ID, personId);
        bundle.putInt(KEY_YEAR, year);
        return bundle;
    }

    /** The ids of the main stars of the palace. */
    public static Integer[] getMainStars(GongData gong) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Star star : gong.stars) {
            if (star.id >= MingGongFactory.ZIWEI && star.id <= MingGongFactory.POJUN) {
                ids.add(star.id);
            }
        }
        return ids.toArray(new Integer[ids.size()]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // before the restored pages are created, which read the chart
        PersonInfo person = PersonRepository.getPerson(this, getIntent().getStringExtra(KEY_PERSON_ID));
        mingPanComponent = MingGongFactory.getInstance(this).createMingPan(person.birthday, person.sex);
        yearData = getIntent().getIntExtra(KEY_YEAR, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ziwei_plug_activity_liunian_detail);
        ViewPager pager = (ViewPager) findViewById(R.id.liunian_detail_pager);
        pager.setAdapter(new PageAdapter(this));
    }

    private static class PageAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        PageAdapter(LiuNianDetailActivityYear activity) {
            super(activity.getSupportFragmentManager());
            titles = activity.getResources().getStringArray(R.array.ziwei_plug_liu_nian_xiang_pi);
        }

        @Override
        public Fragment getItem(int position) {
            return LiuNianDetailPagerFragmentYear.newInstance(position);
        }

        @Override
        public int getCount() {
            return 8;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
