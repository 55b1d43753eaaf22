/*
 * Builds the 2016 yearly reading from the person's chart through a chain of keyed lookups.
 * loadData derives lunar indexes and picks a decade-luck rating and a year rating from the same
 * data file. It joins the two into a final rating and then fills five sections: overall,
 * relationships, career, wealth and health. setupViews runs from buildView and again on each
 * PayEvent under its tag. It toggles between the pay panel and the list, and adds a header showing
 * the final rating only once. conclusionText carries that rating from loadData to the header. The
 * fragment is registered with the default EventBus from onCreate to onDestroy.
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
import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.YunchengLiuNianActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.ChartArgs;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.ConditionChecker;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.DayunCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calculate.BaziCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.GanZhiCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LuckCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 二零一六年流年运势
 */
public class YunChengYuncheng2016LiunianFragment extends BaseFragment {
    /**
     * Shared by the lock button and the text view, and built with the 2016 tag string.
     */
    private View.OnClickListener clickListener = new LiunianPayClickListener("yunshi2016_fragment_to_activity_pay_btn_click");
    private View wenanView;
    private LinearLayout shareView;
    private List<YunshiItem> items;
    private FateManager yunshiController;
    private LinearLayout detailContentLayout;
    private View fufeiLayout;
    private ListView contentList;
    private Button lockButton;
    /**
     * Starts empty, so a header built before loadData has run shows only the prefix string.
     * loadData overwrites it with the final rating.
     */
    private String conclusionText = "";

    /**
     * Caches the panels and the list, then calls setupViews, which also adds the rating header on
     * the first run.
     */
    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.eightcharacters_bazi_bennian_yunshi, group, false);
        contentList = (ListView) view.findViewById(R.id.lv_fragment_content_list);
        detailContentLayout = (LinearLayout) view.findViewById(R.id.detail_content_layout);
        fufeiLayout = view.findViewById(R.id.fufei_layout);
        lockButton = (Button) view.findViewById(R.id.fufei_lock_btn);
        shareView = (LinearLayout) view.findViewById(R.id.fufei_share_view);
        wenanView = view.findViewById(R.id.fufei_wenan);
        setupViews();
        return view;
    }

    /**
     * Reads the payment state again on every call, for 2016 or the example person, so a rerun
     * after a purchase swaps the panels.
     */
    private void setupViews() {
        PersonMap personMap = PersonHelper.getCurrentPerson(getActivity());
        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), personMap);

        lockButton.setOnClickListener(clickListener);
        wenanView.setOnClickListener(clickListener);
        if (!chartArgs.isPaidForYear(2016) && !chartArgs.data.getBoolean("key_person_is_example")) {
            detailContentLayout.setVisibility(View.GONE);
            fufeiLayout.setVisibility(View.VISIBLE);
            contentView = shareView;
        } else {
            detailContentLayout.setVisibility(View.VISIBLE);
            fufeiLayout.setVisibility(View.GONE);
            contentView = contentList;
            // A new adapter is attached on each unlocked run, over the items reference held at
            // that moment.
            contentList.setAdapter(new YunchengItemAdapter(YunChengYuncheng2016LiunianFragment.this, getActivity(),
                    items, R.layout.eightcharacters_bazi_fragment_common_item));
        }

        // Header text with the final rating, added once (this runs again after each payment)
        if (contentList.getHeaderViewsCount() > 0) {
            // The header check comes after the panel switch. A repeat run still toggles the panels
            // but keeps the first header and its text, even if conclusionText has changed since.
            return;
        }
        // Inflated with no parent, so the root layout params from the layout file are not applied.
        // The header is added to the list even while the pay panel hides it.
        View yuncheng2016LiunianFooter = getActivity().getLayoutInflater().inflate(R.layout.eightcharacters_bazi_fragment_common_yindao_or_end_tv, null);
        contentList.addHeaderView(yuncheng2016LiunianFooter);
        TextView tv = (TextView) yuncheng2016LiunianFooter.findViewById(R.id.yindao_or_end_text);
        // The header text is the prefix string plus conclusionText as it stands at this moment.
        tv.setText(getString(R.string.eeightcharacters_liunian_yindao) + conclusionText);
    }

    @Override
    protected final LoadResult loadData() {
        // A new list is made on every load, so a repeated load never appends to old items.
        items = new ArrayList<>();
        Lunar lunar = PersonHelper.getCurrentLunar(getActivity());
        int gender = PersonHelper.getGender(getActivity());
        // Rows 2 and 3 of this table are read below at the 2016 decade column, giving the two keys
        // of the decade rating.
        int[][] dayunRange = DayunCalculator.calculateDayunTable(lunar, gender);
        int gan = LunarCalculator.getFortuneIndex(lunar);
        int ganIndex = LunarCalculator.dayBranch(lunar);
        int year = 2016;
        int isGongCheng = LunarCalculator.getHealthIndex(lunar);
        int luckOfLifeIndex = LuckCalculator.getMingGong(getActivity(), lunar);

        //选取大运评语
        int index2016 = DayunCalculator.calculateDayunIndex(lunar, gender, year);
        // Two numbers are joined as text. For example, luckOfLifeIndex 3 and a row-2 value of 5
        // give "35". index2016 must be a valid column of dayunRange.
        String dayunLuckIndex = String.valueOf(luckOfLifeIndex) + String.valueOf(dayunRange[2][index2016]);
        String dayunIsGongCheng = String.valueOf(dayunRange[3][index2016]);
        String[] dayunPingji = PaipanDataLoader.loadTexts(
                getActivity(), "paipan_data_dayun_pingji.xml", dayunLuckIndex, dayunIsGongCheng);

        //选取流年评语
        int liunianBranchIndex = LunarCalculator.getYearGanIndex(year);
        int liunianZhi = GanZhiCalculator.getNextGan(liunianBranchIndex);
        int liunianControl = LunarCalculator.getYearIndex(year);
        int liunianIsGongCheng = GanZhiCalculator.getNextZhi(liunianControl);
        // Uses the same data file and the same key scheme as the decade rating, with the
        // year-derived values in place of the table cells.
        String liunianLuckIndex = String.valueOf(luckOfLifeIndex) + String.valueOf(liunianZhi);
        String liunianIsGongCheng2 = String.valueOf(liunianIsGongCheng);
        String[] liunianPingji = PaipanDataLoader.loadTexts(
                getActivity(), "paipan_data_dayun_pingji.xml", liunianLuckIndex, liunianIsGongCheng2);

        //流年最终评语
        String liunianZuiZhongPingji = PaipanDataLoader.loadTexts(
                getActivity(), "paipan_data_liunian_zuizhong_pingji.xml", dayunPingji[0], liunianPingji[0])[0];
        conclusionText = liunianZuiZhongPingji;

        //流年正题
        int ganIndex2016 = BaziCalculator.shishen(gan, liunianBranchIndex);
        int baseIndex = 0;
        String[] pingjis = getResources().getStringArray(R.array.eightcharacters_pingji_array);
        // baseIndex is the first rating entry whose text contains the final rating. With no match
        // it stays 0, so the first rating column is used. For example, a match in entry 2 makes
        // jIndex "2".
        for (int i = 0; i < pingjis.length; i++) {
            if (pingjis[i].contains(liunianZuiZhongPingji)) {
                baseIndex = i;
                break;
            }
        }
        String iIndex = String.valueOf(ganIndex2016);
        String jIndex = String.valueOf(baseIndex);
        String liunianZhenTi = PaipanDataLoader.loadTexts(getActivity(), "paipan_data_liunian_zhengti_one.xml", iIndex, jIndex)[0];
        // The person's nominal age in the year, keyed by its stage of life.
        int yearIndex = LunarCalculator.getLiunianIndex(year, lunar);
        // The second paragraph is keyed by the age-stage type of yearIndex and by the same rating
        // column jIndex.
        String liunianDaYunSanChonlunDuan = PaipanDataLoader.loadTexts(getActivity(),
                "paipan_data_liunian_zhengti_two.xml", String.valueOf(LunarCalculator.getLiunianType(yearIndex)), jIndex)[0];
        // Sections are added in a fixed order from titles[0] to titles[4], so the array needs at
        // least five entries.
        String[] titles = getResources().getStringArray(R.array.eightcharacters_yuncheng_liunian_title);
        YunshiItem yunshiItem ;
        yunshiItem = new YunshiItem();
        yunshiItem.title = titles[0];
        yunshiItem.content = liunianZhenTi + "\n\n" + liunianDaYunSanChonlunDuan;
        items.add(yunshiItem);

        //流年感情状况判断
        StringBuilder sb = new StringBuilder();
        // Gender 1 adds key "0" when the shishen value is 4 or 5. Any other gender adds key "1"
        // when it is 6 or 7.
        if (gender == 1) {
            if (ganIndex2016 == 4 || ganIndex2016 == 5) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "0")).append("\n");
        } else {
            if (ganIndex2016 == 6 || ganIndex2016 == 7) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "1")).append("\n");
        }
        // Each check compares the day-branch index with the year index and appends its own text
        // plus a newline, so several texts can stack.
        if (ConditionChecker.isCombine(ganIndex, liunianControl)) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "2")).append("\n");
        if (ConditionChecker.isHarmony(ganIndex, liunianControl)) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "3")).append("\n");
        if (ConditionChecker.isPunish(ganIndex, liunianControl)) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "4")).append("\n");
        // Either isTK or isBreak adds key "5", and it is added only once.
        if (ConditionChecker.isTK(ganIndex, liunianControl) || ConditionChecker.isBreak(ganIndex, liunianControl)) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "5")).append("\n");
        if (ConditionChecker.countConditions(lunar, year) > 0) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "6")).append("\n");
        // Key "7" is the fallback only when nothing was appended above, and it gets no trailing
        // newline.
        if (TextUtils.isEmpty(sb.toString())) sb.append(PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_ganqing.xml", "7"));
        yunshiItem = new YunshiItem();
        yunshiItem.title = titles[1];
        yunshiItem.content = sb.toString();
        items.add(yunshiItem);

        //事业
        String shiye =  PaipanDataLoader.loadTexts(getActivity(), "paipan_data_liunian_shiye.xml", String.valueOf(ganIndex2016), jIndex)[0];
        yunshiItem = new YunshiItem();
        yunshiItem.title = titles[2];
        yunshiItem.content = shiye;
        items.add(yunshiItem);

        //财富
        String caifu = PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_caifu.xml", String.valueOf(ganIndex2016));
        yunshiItem = new YunshiItem();
        yunshiItem.title = titles[3];
        yunshiItem.content = caifu;
        items.add(yunshiItem);

        //健康
        String jiankang = PaipanDataLoader.loadText(getActivity(), "paipan_data_liunian_jiankang2.xml", String.valueOf(isGongCheng));
        yunshiItem = new YunshiItem();
        yunshiItem.title = titles[4];
        yunshiItem.content = jiankang;
        items.add(yunshiItem);

        return toLoadResult(items);
    }

    @Override
    protected final int getPageType() {
        // Type 0 for this yearly page.
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The host must be YunchengLiuNianActivity; any other host makes the cast throw
        // ClassCastException.
        yunshiController = ((YunchengLiuNianActivity) getActivity()).fateManager;
    }

    /**
     * Only PayEvents under the 2016 tag arrive here, on the main thread. Rerunning setupViews
     * toggles the panels but leaves the existing header as it is.
     */
    @Subscriber(tag = "yunshi2016_activity_to_fragment_pay_succeed", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        setupViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate(); the release is static, not a call on yunshiController.
        EventBus.getDefault().unregister(this);
        FateManager.release();
    }
}
