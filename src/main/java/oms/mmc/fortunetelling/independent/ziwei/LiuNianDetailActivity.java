/*
 * Builds a person's chart for the requested year once in onCreate and hands it, with readings
 * worked out per palace, to eight LiuNianDetailPagerFragment pages. readDetails turns each entry
 * of ITEM_GONGS into a list of DetailItems, one per star of the matching natal palace, with the
 * star text and any 四化 text. Pages get component and detailsByGong as plain fields, either from
 * PageAdapter.getItem or, after a restore, from the loop in onCreate, so both must be ready before
 * the pager draws.
 */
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
import oms.mmc.fortunetelling.independent.ziwei.fragment.LiuNianDetailPagerFragment;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.fortunetelling.independent.ziwei.xmldata.DetailItem;
import oms.mmc.lingji.plug.R;

/**
 * A year's 流年运程 of a person (bought per year): eight pages of the year's palaces, each read
 * from the main stars of the natal palace it falls in and the year's 四化.
 */
public class LiuNianDetailActivity extends FragmentActivity {
    public static final String KEY_PERSON_ID = "person_id_key";
    public static final String KEY_YEAR = "liunian_year";
    /** The year's palace (0 命宫, 2 夫妻 …) of each item of the pages; items 8 and 9 go on page 5. */
    private static final int[] ITEM_GONGS = {0, 2, 8, 4, 6, 9, 5, 7, 11, 3};

    MingPanLiuNianComponent component;
    /**
     * Shared with every page; the pages hold this same array, not copies.
     */
    List<DetailItem>[] detailsByGong;
    String personId;

    public static Bundle createArgs(String personId, int year) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERSON_ID, personId);
        bundle.putInt(KEY_YEAR, year);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personId = getIntent().getStringExtra(KEY_PERSON_ID);
        PersonInfo person = PersonRepository.getPerson(this, personId);
        MingGongFactory factory = MingGongFactory.getInstance(this);
        MingPan mingPan = factory.createMingPan(person.birthday, person.sex);
        // A missing year extra reads as 0.
        component = factory.getLiuNianComponent(mingPan, getIntent().getIntExtra(KEY_YEAR, 0));
        // Must follow the component line, since readDetails looks up palaces through component.
        detailsByGong = readDetails();
        for (int i = 0; i < 8; i++) {
            // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position> and
            // reuses a page found by that tag without calling getItem, so pages restored by
            // super.onCreate would otherwise lack the chart and readings.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.liunian_detail_pager + ":" + i);
            if (restored instanceof LiuNianDetailPagerFragment) {
                ((LiuNianDetailPagerFragment) restored).component = component;
                ((LiuNianDetailPagerFragment) restored).detailsByGong = detailsByGong;
            }
        }
        setContentView(R.layout.ziwei_plug_activity_liunian_detail);
        ViewPager pager = (ViewPager) findViewById(R.id.liunian_detail_pager);
        pager.setAdapter(new PageAdapter(this));
    }

    @SuppressWarnings("unchecked")
    private List<DetailItem>[] readDetails() {
        String[] starTexts = getResources().getStringArray(R.array.ziwei_plug_liunian_star_text);
        String[] siHuaTexts = getResources().getStringArray(R.array.ziwei_plug_liunian_sihua_text);
        String[] siHuaNames = getResources().getStringArray(R.array.ziwei_plug_liunian_sihua_name);
        List<DetailItem>[] details = new List[ITEM_GONGS.length];
        for (int item = 0; item < ITEM_GONGS.length; item++) {
            GongData natal = component.getBaseGongData(
                    MingGongFactory.normalizeIndex(component.getMingGongIndex() - ITEM_GONGS[item]));
            List<DetailItem> list = new ArrayList<DetailItem>();
            for (Star star : natal.stars) {
                DetailItem detail = new DetailItem();
                detail.title = star.name;
                // starTexts is indexed by star id, so it needs an entry for every id a palace can
                // hold.
                detail.content = starTexts[star.id];
                Star siHua = component.getSiHuaStar(String.valueOf(star.id));
                // Matches the star's 四化 name against the name list to pick the text at the same
                // position; without a 四化 the loop does not run and typeZeroContent stays unset.
                for (int i = 0; siHua != null && i < siHuaNames.length; i++) {
                    if (siHuaNames[i].equals(siHua.name)) {
                        detail.typeZeroContent = star.name + siHua.name + "：" + siHuaTexts[i];
                    }
                }
                list.add(detail);
            }
            // An empty palace gets one placeholder item, which also keeps list.get(0) below from
            // failing.
            if (list.isEmpty()) {
                DetailItem detail = new DetailItem();
                detail.title = getString(R.string.ziwei_plug_liunian_no_star_title);
                detail.content = getString(R.string.ziwei_plug_liunian_no_star_text);
                list.add(detail);
            }
            // Only the first item carries the palace name.
            list.get(0).label = natal.name;
            details[item] = list;
        }
        return details;
    }

    /** The eight pages; each gets the year and its readings before its view is made. */
    private static class PageAdapter extends FragmentPagerAdapter {
        private final LiuNianDetailActivity activity;
        private final String[] titles;

        PageAdapter(LiuNianDetailActivity activity) {
            super(activity.getSupportFragmentManager());
            this.activity = activity;
            titles = activity.getResources().getStringArray(R.array.ziwei_plug_liu_nian_xiang_pi);
        }

        @Override
        public Fragment getItem(int position) {
            // Each new page gets the shared chart and readings here, before the pager adds it.
            LiuNianDetailPagerFragment page = LiuNianDetailPagerFragment.newInstance(activity.personId, position);
            page.component = activity.component;
            page.detailsByGong = activity.detailsByGong;
            return page;
        }

        @Override
        public int getCount() {
            // Eight pages, each titled from ziwei_plug_liu_nian_xiang_pi, which needs at least
            // eight entries.
            return 8;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
