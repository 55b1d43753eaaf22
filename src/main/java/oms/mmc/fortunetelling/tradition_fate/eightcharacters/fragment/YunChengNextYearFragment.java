/*
 * Shows a yearly fortune page for 2016 or 2017, chosen by the key_year argument that newInstance
 * sets, and hides it behind a pay layout unless that year is unlocked. loadData reads the year,
 * derives grade strings and stem and branch relations from the person's Lunar date and gender, and
 * builds five titled YunshiItem sections from the paipan data files. buildView finds the views and
 * calls updateView, which shows either the section list or the pay layout; the same updateView
 * runs again when a pay-success event arrives. updateView reads items and overallPingji, so
 * loadData must run before buildView.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.YunchengNextActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.ConditionChecker;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.DayunCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate.BaziCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.GanZhiCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LuckCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.ChartArgs;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 流年运程
 */
public class YunChengNextYearFragment extends BaseFragment {
    /**
     * year is 0 until loadData copies it from the arguments, so before that this returns 0, the
     * same as for 2017.
     */
    @Override
    protected final int getPageType() {
        // The tab's position in YunchengNextActivity: 2017 first, 2016 second.
        return year == 2016 ? 1 : 0;
    }

    private ListView listView;
    private LinearLayout contentLayout;

    private View payLayout;
    private BaziPayHelper yunchengData;
    private Button lockButton;
    private LinearLayout shareLayout;
    private View wenanView;
    /**
     * Set only in loadData from the key_year argument; every year-dependent branch in updateView
     * and loadData reads it.
     */
    int year;
    private List<YunshiItem> items;
    /**
     * Final combined grade from loadData; updateView appends it to the list header, and loadData
     * matches it against the grade array to get selectedPingji.
     */
    private String overallPingji;
    /**
     * One listener instance is shared by the lock button and the text view, so a tap on either
     * behaves the same.
     */
    private View.OnClickListener clickListener = new PayButtonClickListener(this);

    /**
     * true stores 2016 under key_year and false stores 2017, so no other year can come from here;
     * loadData reads the key back with getInt.
     */
    public static YunChengNextYearFragment newInstance(boolean isShow2016Year) {
        YunChengNextYearFragment f = new YunChengNextYearFragment();
        Bundle b = new Bundle();

        if (isShow2016Year) {
            b.putInt("key_year", 2016);
            f.setArguments(b);
        } else {
            b.putInt("key_year", 2017);
            f.setArguments(b);
        }
        return f;
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.eightcharacters_bazi_bennian_yunshi, container, false);
        listView = (ListView) view.findViewById(R.id.lv_fragment_content_list);
        contentLayout = (LinearLayout) view.findViewById(R.id.detail_content_layout);
        payLayout = view.findViewById(R.id.fufei_layout);
        lockButton = (Button) view.findViewById(R.id.fufei_lock_btn);
        shareLayout = (LinearLayout) view.findViewById(R.id.fufei_share_view);
        wenanView = view.findViewById(R.id.fufei_wenan);

        // updateView uses every view looked up above, so it must come after all the lookups.
        updateView();
        return view;
    }

    /**
     * Runs from buildView and again after each payment event, so it switches the same views
     * between the locked and unlocked states.
     */
    private void updateView() {
        // Person, purchase state and chart arguments are rebuilt on each call, so the rerun after
        // a pay event sees the current purchase state.
        PersonMap activePerson = PersonHelper.getCurrentPerson(getHostActivity());
        PersonState personPurchase = BaziPayHelper.buildPersonPurchase(activePerson);
        ChartArgs chartArgs = FateManager.getChartArgs(getHostActivity(), activePerson);
        // A paid chart unlocks only 2016, never 2017.
        boolean isForever = year == 2016 && chartArgs.isPaid();
        lockButton.setOnClickListener(clickListener);
        wenanView.setOnClickListener(clickListener);
        boolean isExample = personPurchase.person.getBoolean("key_person_is_example");
        // Content is shown when unlocked, paid for this year, or the person is the built-in example
        if (isForever || personPurchase.isPaidForYear(year) || isExample) {
            contentLayout.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
            // contentView points at whichever view is visible: the list when unlocked, the share
            // layout when locked.
            contentView = listView;
            // A header means the list was filled on an earlier call, so a repeat call only sets
            // visibility and contentView and leaves header and adapter as they are.
            if (listView.getHeaderViewsCount() > 0) { return; }

            View header = getHostActivity().getLayoutInflater().inflate(R.layout.eightcharacters_bazi_fragment_common_yindao_or_end_tv, null);
            listView.addHeaderView(header);
            TextView headerText = (TextView) header.findViewById(R.id.yindao_or_end_text);
            // The header text is the intro string followed directly by overallPingji with no
            // separator.
            String message = getString(R.string.eeightcharacters_liunian_yindao) + overallPingji;
            headerText.setText(message);

            listView.setAdapter(new YunchengItemAdapter(this, getHostActivity(), items, R.layout.eightcharacters_bazi_fragment_common_item));
        } else {
            contentLayout.setVisibility(View.GONE);
            payLayout.setVisibility(View.VISIBLE);
            contentView = shareLayout;
        }
    }

    @Override
    protected final LoadResult loadData() {
        // The arguments bundle is read without a null check, so the fragment must be created
        // through newInstance.
        year = getArguments().getInt("key_year");
        items = new ArrayList<>();

        Lunar lunar = PersonHelper.getCurrentLunar(getHostActivity());
        int gender = PersonHelper.getGender(getHostActivity());

        // Rows 2 and 3 of dayunTable, at column dayunIndex, give the two key parts for the period
        // grade below.
        int dayunTable[][] = DayunCalculator.calculateDayunTable(lunar, gender);
        int ganIndex = LunarCalculator.getFortuneIndex(lunar);
        int from_dizhiIndex = LunarCalculator.dayBranch(lunar);

        int currentHealthIndex = LunarCalculator.getHealthIndex(lunar);
        int currentLuckIndex = LuckCalculator.getMingGong(getHostActivity(), lunar);

        int dayunIndex = DayunCalculator.calculateDayunIndex(lunar, gender, year);
        String dayunFileName = "paipan_data_dayun_pingji.xml";
        // The first key joins the luck index and the row-2 value as text, so luck 3 with value 7
        // gives "37"; the row-3 value is the second key, and only the first returned text is kept.
        String dayunPingji = PaipanDataLoader.loadTexts(getHostActivity(), dayunFileName,
                String.valueOf(currentLuckIndex) + String.valueOf(dayunTable[2][dayunIndex]),
                String.valueOf(dayunTable[3][dayunIndex]))[0];

        String liunianPingji = null;

        // The year's stem and branch indexes play two roles: their getNextGan and getNextZhi
        // results key the yearly grade, while the indexes themselves feed the ten-god relation and
        // the branch checks below.
        int qiannian_ganIndex = LunarCalculator.getYearGanIndex(year);
        int homanNian_ganIndex = GanZhiCalculator.getNextGan(qiannian_ganIndex);

        int qiannian_zhiIndex = LunarCalculator.getYearIndex(year);
        int houNian_zhiIndex = GanZhiCalculator.getNextZhi(qiannian_zhiIndex);

        // Same file and key scheme as the period grade, with the stem from getNextGan in place of
        // the table value: luck 3 with stem 4 gives "34", and the branch from getNextZhi is the
        // second key.
        liunianPingji = PaipanDataLoader.loadTexts(getHostActivity(), dayunFileName, String.valueOf(currentLuckIndex) + String.valueOf(homanNian_ganIndex), String.valueOf(houNian_zhiIndex))[0];
        // The period and yearly grade strings are themselves the two keys into the final grade
        // file.
        overallPingji = PaipanDataLoader.loadTexts(getHostActivity(), "paipan_data_liunian_zuizhong_pingji.xml", dayunPingji, liunianPingji)[0];
        String pingji = overallPingji;
        int ganRelationship = BaziCalculator.shishen(ganIndex, qiannian_ganIndex);
        String selectedPingji = "0";

        // selectedPingji becomes the index of the first entry of eightcharacters_pingji_array that
        // contains the grade text, so a grade found only in the third entry gives "2"; with no
        // match it stays "0".
        String[] pingjiArray = getResources().getStringArray(R.array.eightcharacters_pingji_array);
        for (int i = 0; i < pingjiArray.length; i++) {
            if (pingjiArray[i].contains(pingji)) {
                selectedPingji = String.valueOf(i);
                break;
            }
        }

        // Both overall paragraphs use selectedPingji as their second key; the second paragraph is
        // keyed by the liunian type instead of ganRelationship.
        String zhengTi1 = PaipanDataLoader.loadTexts(getHostActivity(), "paipan_data_liunian_zhengti_one.xml", String.valueOf(ganRelationship), selectedPingji)[0];
        String zhengTi2 = PaipanDataLoader.loadTexts(getHostActivity(), "paipan_data_liunian_zhengti_two.xml", String.valueOf(LunarCalculator.getLiunianType(LunarCalculator.getLiunianIndex(year, lunar))), selectedPingji)[0];


        // titleArray must hold at least five titles, used in order 0 to 4, one per section.
        int title = R.array.eightcharacters_yuncheng_liunian_title;
        String[] titleArray = BaseLingJiApplication.getApp().getResources().getStringArray(title);

        YunshiItem zhengtiItem = new YunshiItem();
        zhengtiItem.title = titleArray[0];
        zhengtiItem.content = zhengTi1 + "\n\n" + zhengTi2;
        items.add(zhengtiItem);

        // The relationship section collects one paragraph for each condition that holds, each
        // under its own key in paipan_data_liunian_ganqing.xml and followed by a newline, so
        // several can appear together.
        StringBuilder sb = new StringBuilder();

        // Which ganRelationship values add a paragraph depends on gender: 4 or 5 add key "0" when
        // gender is 1, and 6 or 7 add key "1" for any other gender value.
        if (gender == 1) {
            if (ganRelationship == 4 || ganRelationship == 5) {
                sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "0"));
                sb.append('\n');
            }
        } else {
            if (ganRelationship == 6 || ganRelationship == 7) {
                sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "1"));
                sb.append('\n');
            }
        }

        // These checks compare the day branch with the year's own branch index, not the getNextZhi
        // value used for the grade.
        if (ConditionChecker.isCombine(from_dizhiIndex, qiannian_zhiIndex)) {
            sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "2"));
            sb.append('\n');
        }

        if (ConditionChecker.isHarmony(from_dizhiIndex, qiannian_zhiIndex)) {
            sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "3"));
            sb.append('\n');
        }

        if (ConditionChecker.isPunish(from_dizhiIndex, qiannian_zhiIndex)) {
            sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "4"));
            sb.append('\n');
        }

        // Either relation adds the same key "5" paragraph, and only once when both hold.
        if (ConditionChecker.isTK(from_dizhiIndex, qiannian_zhiIndex) || ConditionChecker.isBreak(from_dizhiIndex, qiannian_zhiIndex)) {
            sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "5"));
            sb.append('\n');
        }

        // Only a positive count matters; a count of 3 still adds the key "6" paragraph once.
        int feiXing = ConditionChecker.countConditions(lunar, year);
        if (feiXing > 0) {
            sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "6"));
            sb.append('\n');
        }

        // Key "7" is the fallback, used only when no check above appended anything.
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_ganqing.xml", "7"));
        }

        YunshiItem ganqingItem = new YunshiItem();
        ganqingItem.title = titleArray[1];
        ganqingItem.content = sb.toString();
        items.add(ganqingItem);

        // The career text uses the same two keys as the first overall paragraph, while the wealth
        // text below is keyed by ganRelationship alone.
        String yunshi = PaipanDataLoader.loadTexts(getHostActivity(), "paipan_data_liunian_shiye.xml", String.valueOf(ganRelationship), selectedPingji)[0];
        YunshiItem yunshiItem = new YunshiItem();
        yunshiItem.title = titleArray[2];
        yunshiItem.content = yunshi;
        items.add(yunshiItem);

        String caifuyunshi = PaipanDataLoader.loadText(getHostActivity(), "paipan_data_liunian_caifu.xml", String.valueOf(ganRelationship));
        YunshiItem caifuyunshiItem = new YunshiItem();
        caifuyunshiItem.title = titleArray[3];
        caifuyunshiItem.content = caifuyunshi;
        items.add(caifuyunshiItem);

        String jiankangyunshi_model;
        // 2016 reads its health text from a separate file; both files are keyed by the health
        // index.
        if (year == 2016) {
            jiankangyunshi_model = "paipan_data_liunian_jiankang2.xml";
        } else {
            jiankangyunshi_model = "paipan_data_liunian_jiankang.xml";
        }
        String jiankang = PaipanDataLoader.loadText(getHostActivity(), jiankangyunshi_model, String.valueOf(currentHealthIndex));
        YunshiItem jiankangItem = new YunshiItem();
        jiankangItem.title = titleArray[4];
        jiankangItem.content = jiankang;
        items.add(jiankangItem);

        return toLoadResult(items);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // The cast requires the host to be a YunchengNextActivity; any other host throws
        // ClassCastException here.
        yunchengData = ((YunchengNextActivity) getHostActivity()).payHelper;
    }

    /**
     * Runs on the main thread for events posted with this tag, which arrive only between register
     * in onCreate and unregister in onDestroy; updateView needs the views from buildView to be
     * set.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "yunshi_activity_to_fragment_pay_succeed")
    public void onPayBtnClick(PayEvent eventType) {
        updateView();
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
