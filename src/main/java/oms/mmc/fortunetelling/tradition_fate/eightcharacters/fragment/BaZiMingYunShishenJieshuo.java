/*
 * Shows the 十神 explanation for the four pillars. loadData reads stem and branch indexes from the
 * current person's Lunar date via LunarCalculator, turns each against the year stem into a 十神
 * number with BaziCalculator, and looks up texts in two paipan XML files. Year, month and hour
 * each get three texts (stem, branch, combined) through loadShishen, while the day gets one.
 * buildView copies the stored values into ten TextViews, so it needs loadData to have run first,
 * or reading the null arrays throws NullPointerException. EventBus registration spans onCreate to
 * onDestroy, so share events of page type 0 reach the inherited handler.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate.BaziCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

import org.simple.eventbus.EventBus;

// 命运 - 十神详解
public class BaZiMingYunShishenJieshuo extends BaseFragment {

    private TextView mShishenNianGan;
    private TextView mShishenNianZhi;
    private TextView mShishenNianGanZhi;

    private TextView mShishenYueGan;
    private TextView mShishenYueZhi;
    private TextView mShishenYueGanZhi;

    private TextView mShishenRiZhi;

    private TextView mShishenShiGan;
    private TextView mShishenShiZhi;
    private TextView mShishenShiGanZhi;

    /**
     * Each array comes from loadShishen and holds three texts: index 0 for the stem, 1 for the
     * branch and 2 for the combination. dayCursed is a single text because the day pillar gets
     * only one lookup.
     */
    String[] yearCursed;
    String[] monthCursed;
    String dayCursed;
    String[] hourCursed;

    /**
     * Returns the stem and branch texts from shishen.xml and the combined text from shishen2.xml,
     * in that order. Callers pass the first two keys already suffixed with a position digit, while
     * the combined key is the two raw 十神 numbers joined.
     */
    private String[] loadShishen(String yearGanShishenKey,
                                 String yearZhiShishenKey,
                                 String yearZhuShishenTypeKey) {
        final Context context = getContext();
        return new String[]{
                // 干
                PaipanDataLoader.loadText(context, "paipan_data_bazimingyun_shishen.xml", String.valueOf(yearGanShishenKey)),
                // 支
                PaipanDataLoader.loadText(context, "paipan_data_bazimingyun_shishen.xml", String.valueOf(yearZhiShishenKey)),
                // 干支
                PaipanDataLoader.loadText(context, "paipan_data_bazimingyun_shishen2.xml", String.valueOf(yearZhuShishenTypeKey)),
        };
    }

    @Override
    protected final int getPageType() {
        // Other fragments in this package also return 0, so they answer the same share events when
        // they are hosted by the same activity.
        return 0;
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.eightcharacters_bazi_shishenjieshuo, null);
        mShishenNianGan = (TextView) rootView.findViewById(R.id.shishen_jieshuo_nian_gan);
        mShishenNianZhi = (TextView) rootView.findViewById(R.id.shishen_jieshuo_nian_zhi);
        mShishenNianGanZhi = (TextView) rootView.findViewById(R.id.shishen_jieshuo_niangan_nianzhi);
        mShishenYueGan = (TextView) rootView.findViewById(R.id.shishen_jieshuo_yue_gan);
        mShishenYueZhi = (TextView) rootView.findViewById(R.id.shishen_jieshuo_yue_zhi);
        mShishenYueGanZhi = (TextView) rootView.findViewById(R.id.shishen_jieshuo_yuegan_yuezhi);
        mShishenRiZhi = (TextView) rootView.findViewById(R.id.shishen_jieshuo_rizhi);
        mShishenShiGan = (TextView) rootView.findViewById(R.id.shishen_jieshuo_shi_gan);
        mShishenShiZhi = (TextView) rootView.findViewById(R.id.shishen_jieshuo_shi_zhi);
        mShishenShiGanZhi = (TextView) rootView.findViewById(R.id.shishen_jieshuo_shigan_shizhi);

        // 分享时所需
        contentView = rootView.findViewById(R.id.layout_content);

        CacheWriter.writeCache(getContext());

        // Indexes 0, 1 and 2 of each pillar's array go to that pillar's stem, branch and combined
        // views.
        mShishenNianGan.setText(yearCursed[0]);
        mShishenNianZhi.setText(yearCursed[1]);
        mShishenNianGanZhi.setText(yearCursed[2]);

        mShishenYueGan.setText(monthCursed[0]);
        mShishenYueZhi.setText(monthCursed[1]);
        mShishenYueGanZhi.setText(monthCursed[2]);

        mShishenRiZhi.setText(dayCursed);

        mShishenShiGan.setText(hourCursed[0]);
        mShishenShiZhi.setText(hourCursed[1]);
        mShishenShiGanZhi.setText(hourCursed[2]);

        return rootView;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        Lunar lunar = PersonHelper.getCurrentLunar(getContext());

        // 年命
        int yearGan = LunarCalculator.yearStem(lunar);
        int yearZhi = LunarCalculator.yearBranch(lunar);
        int monthGan = LunarCalculator.monthStem(lunar);

        // 年命干 ，年命支, 年命干支
        int yearGanShishenKey = BaziCalculator.branchShishen(yearGan, yearZhi);
        int yearZhiShishenKey = BaziCalculator.shishen(yearGan, monthGan);
        // The combined key is the two numbers joined as text; for example, 3 and 7 give "37".
        String yearZhuShishenTypeKey = "" + yearGanShishenKey + yearZhiShishenKey;

        // Appending a digit gives each position its own keys: a stem key of 3 becomes "30" and a
        // branch key of 7 becomes "71". Month uses 2 and 3, day uses 4, and hour uses 5 and 6, so
        // the same 十神 number maps to a different text in each position.
        yearCursed = loadShishen(yearGanShishenKey + "0", yearZhiShishenKey + "1", yearZhuShishenTypeKey);

        // 月命
        int monthZhi = LunarCalculator.getGanzhiIndex(lunar);
        int dayZhi = LunarCalculator.dayBranch(lunar);

        // 月命干 ，月命支, 月命干支
        int monthGanShishenKey = BaziCalculator.branchShishen(yearGan, monthZhi);
        // Every 十神 number on this page is computed against yearGan, including both month keys.
        int monthZhiShishenKey = BaziCalculator.branchShishen(yearGan, dayZhi);
        String monthZhuShishenTypeKey = "" + monthGanShishenKey + monthZhiShishenKey;

        monthCursed = loadShishen(monthGanShishenKey + "2", monthZhiShishenKey + "3", monthZhuShishenTypeKey);

        // 日命
        int dayGan = LunarCalculator.getFortuneIndex(lunar);
        int dayGanShishenKey = BaziCalculator.shishen(yearGan, dayGan);

        // The day pillar has one lookup, keyed by its 十神 number plus "4", and it does not go
        // through loadShishen, so no combined text is loaded for it.
        final String dayShishenJieshuo = PaipanDataLoader.loadText(getContext(), "paipan_data_bazimingyun_shishen.xml", String.valueOf(dayGanShishenKey + "4"));
        dayCursed = dayShishenJieshuo;

        // 时命
        int hourGan = LunarCalculator.hourStem(lunar);
        int hourZhi = LunarCalculator.hourBranch(lunar);

        // 时命干 ，时命支, 时命干支
        int hourGanShishenKey = BaziCalculator.shishen(yearGan, hourGan);
        int hourZhiShishenKey = BaziCalculator.branchShishen(yearGan, hourZhi);
        String hourZhuShishenTypeKey = "" + hourGanShishenKey + hourZhiShishenKey;

        hourCursed = loadShishen(hourGanShishenKey + "5", hourZhiShishenKey + "6", hourZhuShishenTypeKey);

        // Load success depends only on the day text: a null or empty text gives ERROR, whatever
        // the other pillars returned.
        return toLoadResult(dayShishenJieshuo);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets EventBus deliver ShareEvent to the inherited onShareBtnClick until onDestroy
        // unregisters the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
