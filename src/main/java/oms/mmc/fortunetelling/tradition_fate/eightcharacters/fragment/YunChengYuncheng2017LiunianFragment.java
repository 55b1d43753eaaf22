/*
 * Yearly fortune page for 2017, built from the current person's birth data and gender. loadData
 * derives chart indices and combines a dayun rating with a 2017 rating into an overall rating.
 * From that rating and the other indices it loads five text items, titled from a string array.
 * buildView inflates the layout and calls refreshContent, which shows either the locked pay layout
 * or the item list and adds a one-time header carrying the rating. Pay-success events rerun
 * refreshContent, and onDestroy unregisters and releases FateManager.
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

import com.umeng.analytics.MobclickAgent;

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

public class YunChengYuncheng2017LiunianFragment extends BaseFragment {

    private ListView contentList;
    private LinearLayout detailLayout;
    private View fufeiLayout;
    private Button lockButton;
    private LinearLayout shareView;
    private View wenanView;

    private List<YunshiItem> yunshiItems;
    private FateManager fateManager;
    // 评级结果
    private String pingjiResult = "";

    @Override
    protected final int getPageType() {
        // Page type 0. The 2016 monthly page returns 1.
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs an analytics event each time the fragment is created.
        MobclickAgent.onEvent(getActivity(), "2017运势");

        // Registration lets onPayBtnClick receive pay-success events until onDestroy.
        EventBus.getDefault().register(this);

        // 获取命盘管理对象
        fateManager = ((YunchengLiuNianActivity) getActivity()).fateManager;

    }

    @Override
    protected final LoadResult loadData() {
        // A new list is made on every load, so repeated loads never append duplicate items.
        yunshiItems = new ArrayList<YunshiItem>();
        // 获取出生日期
        Lunar lunar = PersonHelper.getCurrentLunar(getActivity());
        // 获取性别
        int sex = PersonHelper.getGender(getActivity());
        // 获取大运排盘的cell值
        int[][] daYunCellValues = DayunCalculator.calculateDayunTable(lunar, sex);
        // 1.日主（日干）
        int rizhu = LunarCalculator.getFortuneIndex(lunar);
        // 2.日支
        int rizhi = LunarCalculator.dayBranch(lunar);
        // 4.日从（日主的从）
        int rizhucong = LunarCalculator.getHealthIndex(lunar);
        // 5.命宫
        int minggong = LuckCalculator.getMingGong(getActivity(), lunar);

        // 获取行运的行列值
        int naoYundangxuanzhong = DayunCalculator.calculateDayunIndex(lunar, sex, 2017);
        // 获取2017的大运评级
        String daYunPingJiResult = PaipanDataLoader
                .loadTexts(getActivity(),
                        "paipan_data_dayun_pingji.xml",
                        String.valueOf(minggong)
                                + String.valueOf(daYunCellValues[2][naoYundangxuanzhong]),
                        String.valueOf(daYunCellValues[3][naoYundangxuanzhong]))[0];

        // 获取2017的流年天干
        int liuNian2017_tiangan = LunarCalculator.getYearGanIndex(2017);
        // 获取2017的流年地支
        int liuNian2017_dizhi = GanZhiCalculator
                .getNextGan(liuNian2017_tiangan);
        // 获取2017的流年具体纳音所属五行
        int liuNian2017NaYin = LunarCalculator.getYearIndex(2017);
        // Derived from the 2017 year index through getNextZhi. liuNian2017NaYin itself is kept for
        // the ConditionChecker tests in the second item.
        int liuNian2017NaYinWuXing = GanZhiCalculator
                .getNextZhi(liuNian2017NaYin);
        // The 2017 rating uses the same table as the dayun rating above. Its first key is minggong
        // followed by liuNian2017_dizhi (5 and 8 give "58") and its second key is
        // liuNian2017NaYinWuXing. The dayun rating instead keys on minggong plus row 2 of the
        // dayun table and uses row 3 as the second key, both at the column for 2017.
        String liuNianPingJiResult = PaipanDataLoader
                .loadTexts(getActivity(),
                        "paipan_data_dayun_pingji.xml",
                        String.valueOf(minggong)
                                + String.valueOf(liuNian2017_dizhi),
                        String.valueOf(liuNian2017NaYinWuXing))[0];
        // 获取2017的整体评级
        pingjiResult = PaipanDataLoader.loadTexts(
                getActivity(), "paipan_data_liunian_zuizhong_pingji.xml",
                daYunPingJiResult, liuNianPingJiResult)[0];
        // 获取2017的天干常量
        int tianGan = BaziCalculator.shishen(rizhu, liuNian2017_tiangan);
        // 获取2017的评级下标
        String[] pingjiArray = getResources().getStringArray(
                R.array.eightcharacters_pingji_array);
        // Stays "0" when no array entry contains the overall rating.
        String pingjiIndex = "0";
        // The first entry whose text contains pingjiResult wins, and its position becomes the
        // string key. For example, a match at entry 2 gives "2".
        for (int i = 0; i < pingjiArray.length; i++) {
            if (pingjiArray[i].contains(pingjiResult)) {
                pingjiIndex = String.valueOf(i);
                break;
            }
        }
        // 获取总体解读1
        String zhengti1_result = PaipanDataLoader
                .loadTexts(getActivity(),
                        "paipan_data_liunian_zhengti_one.xml",
                        String.valueOf(tianGan),
                        pingjiIndex)[0];
        // 获取2017的年岁
        int nianSui = LunarCalculator
                .getLiunianIndex(2017, lunar);
        // 获取2017年岁的地支
        int nianSuiDiZhi = LunarCalculator
                .getLiunianType(nianSui);
        // Keys on nianSuiDiZhi and the same pingjiIndex as the first overall text.
        String zhengti2_result = PaipanDataLoader
                .loadTexts(getActivity(),
                        "paipan_data_liunian_zhengti_two.xml",
                        String.valueOf(nianSuiDiZhi),
                        pingjiIndex)[0];
        // The title array must hold at least five entries, because indices 0 to 4 title the five
        // items in order.
        String[] rizhu_titles_2017_yunchengliuyue = getResources()
                .getStringArray(R.array.eightcharacters_yuncheng_liunian_title);
        YunshiItem item = new YunshiItem();
        item.title = rizhu_titles_2017_yunchengliuyue[0];
        // The two overall texts are joined by a blank line into the first item.
        item.content = (zhengti1_result + "\n\n" + zhengti2_result);
        yunshiItems.add(item);


        // Collects the second item's text. Each matching rule below appends its entry followed by
        // a newline, so several entries can stack.
        StringBuilder sb2 = new StringBuilder();
        // 获取2017感情
        if (sex == 1) {
            // For sex 1, only tianGan 4 or 5 adds entry 0. The else branch checks 6 or 7 for entry
            // 1.
            if (tianGan == 4 || tianGan == 5) {
                sb2.append(PaipanDataLoader.loadText(
                        getActivity(), "paipan_data_liunian_ganqing.xml",
                        String.valueOf(0)));
                sb2.append("\n");
            }
        } else {
            if (tianGan == 6 || tianGan == 7) {
                sb2.append(PaipanDataLoader.loadText(
                        getActivity(), "paipan_data_liunian_ganqing.xml",
                        String.valueOf(1)));
                sb2.append("\n");
            }
        }
        // Each of the next checks compares rizhi with liuNian2017NaYin. For example, when both
        // isCombine and isPunish hold, entries 2 and 4 are appended, each on its own line.
        if (ConditionChecker.isCombine(
                rizhi, liuNian2017NaYin)) {
            sb2.append(PaipanDataLoader.loadText(
                    getActivity(), "paipan_data_liunian_ganqing.xml",
                    String.valueOf(2)));
            sb2.append("\n");
        }
        if (ConditionChecker.isHarmony(
                rizhi, liuNian2017NaYin)) {
            sb2.append(PaipanDataLoader.loadText(
                    getActivity(), "paipan_data_liunian_ganqing.xml",
                    String.valueOf(3)));
            sb2.append("\n");
        }
        if (ConditionChecker.isPunish(
                rizhi, liuNian2017NaYin)) {
            sb2.append(PaipanDataLoader.loadText(
                    getActivity(), "paipan_data_liunian_ganqing.xml",
                    String.valueOf(4)));
            sb2.append("\n");
        }
        // isTK and isBreak share entry 5, so it is added once even when both hold.
        if (ConditionChecker.isTK(rizhi,
                liuNian2017NaYin)
                || ConditionChecker.isBreak(
                rizhi, liuNian2017NaYin)) {
            sb2.append(PaipanDataLoader.loadText(
                    getActivity(), "paipan_data_liunian_ganqing.xml",
                    String.valueOf(5)));
            sb2.append("\n");
        }
        // Entry 6 depends on the count of conditions for the birth data in 2017, not on rizhi.
        if (ConditionChecker.countConditions(lunar, 2017) > 0) {
            sb2.append(PaipanDataLoader.loadText(
                    getActivity(), "paipan_data_liunian_ganqing.xml",
                    String.valueOf(6)));
            sb2.append("\n");
        }
        // Entry 7 is the fallback, used only when no rule above appended anything. It gets no
        // trailing newline.
        if (TextUtils.isEmpty(sb2.toString())) {
            sb2.append(PaipanDataLoader.loadText(
                    getActivity(), "paipan_data_liunian_ganqing.xml",
                    String.valueOf(7)));
        }
        YunshiItem item2 = new YunshiItem();
        item2.title = rizhu_titles_2017_yunchengliuyue[1];
        item2.content = sb2.toString();
        yunshiItems.add(item2);

        // The third item keys on tianGan and pingjiIndex, like the first overall text.
        String shiye = PaipanDataLoader.loadTexts(
                getActivity(), "paipan_data_liunian_shiye.xml",
                String.valueOf(tianGan), pingjiIndex)[0];

        YunshiItem item3 = new YunshiItem();
        item3.title = rizhu_titles_2017_yunchengliuyue[2];
        item3.content = shiye;
        yunshiItems.add(item3);

        // The fourth item keys on tianGan alone, so the rating does not change it.
        String caifu = PaipanDataLoader.loadText(
                getActivity(), "paipan_data_liunian_caifu.xml",
                String.valueOf(tianGan));

        YunshiItem item4 = new YunshiItem();
        item4.title = rizhu_titles_2017_yunchengliuyue[3];
        item4.content = caifu;
        yunshiItems.add(item4);

        // The fifth item keys on rizhucong only.
        String jiankang = PaipanDataLoader.loadText(
                getActivity(), "paipan_data_liunian_jiankang.xml",
                String.valueOf(rizhucong));

        YunshiItem item5 = new YunshiItem();
        item5.title = rizhu_titles_2017_yunchengliuyue[4];
        item5.content = jiankang;
        yunshiItems.add(item5);
        return toLoadResult(yunshiItems);
    }

    @Override
    protected final View buildView(final LayoutInflater inflater,
                                    final ViewGroup container) {
        View rootView = inflater.inflate(
                R.layout.eightcharacters_bazi_bennian_yunshi, container, false);
        contentList = (ListView) rootView
                .findViewById(R.id.lv_fragment_content_list);
        detailLayout = (LinearLayout) rootView
                .findViewById(R.id.detail_content_layout);
        fufeiLayout = rootView.findViewById(R.id.fufei_layout);
        lockButton = (Button) rootView.findViewById(R.id.fufei_lock_btn);
        shareView = (LinearLayout) rootView.findViewById(R.id.fufei_share_view);
        wenanView = rootView.findViewById(R.id.fufei_wenan);

        // Called after all view fields have been found, because refreshContent uses each of them.
        refreshContent();

        return rootView;
    }

    /**
     * Rechecks the 2017 paid state and the example flag from the person's chart arguments on each
     * call. This lets the pay-success handler switch the page to unlocked.
     */
    private void refreshContent() {
        PersonMap person = PersonHelper.getCurrentPerson(getActivity());
        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), person);
        lockButton.setOnClickListener(clickListener);
        wenanView.setOnClickListener(clickListener);

        Bundle bundle = chartArgs.data;
        // A missing example key reads as false.
        boolean isExample = bundle.getBoolean("key_person_is_example");
        // Until the year is bought (the example person reads free): the paid layout is shown and no
        // content adapter is set. Otherwise the detail list is shown with the full content.
        if (!chartArgs.isPaidForYear(2017) && !isExample) {
            detailLayout.setVisibility(View.GONE);
            fufeiLayout.setVisibility(View.VISIBLE);
            contentView = shareView;
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            fufeiLayout.setVisibility(View.GONE);
            contentView = contentList;
            contentList.setAdapter(new YunchengItemAdapter(this, getActivity(), yunshiItems, R.layout.eightcharacters_bazi_fragment_common_item));
        }
        // The header is added once (this runs again after each payment)
        if (contentList.getHeaderViewsCount() > 0) {
            return;
        }
        // The header text is fixed when the header is first added, so it shows pingjiResult as it
        // was then. Later runs leave it unchanged.
        View headerView = getActivity()
                .getLayoutInflater()
                .inflate(
                        R.layout.eightcharacters_bazi_fragment_common_yindao_or_end_tv,
                        null);
        // Added even in the locked state, so it is already in place when the list is unlocked.
        contentList.addHeaderView(headerView);
        TextView yindaoText = (TextView) headerView
                .findViewById(R.id.yindao_or_end_text);
        // Appends pingjiResult to the prompt string, so loadData must run before the first refresh
        // for the rating to appear.
        yindaoText.setText(getString(R.string.eeightcharacters_liunian_yindao)
                + pingjiResult);
    }

    /**
     * Passes the same pay-click tag string as the 2016 monthly page.
     */
    private View.OnClickListener clickListener = new LiunianPayClickListener("yunshi2016_fragment_to_activity_pay_btn_click");

    // 支付成功后刷新内容
    @Subscriber(mode = ThreadMode.MAIN, tag = "yunshi2016_activity_to_fragment_pay_succeed")
    public void onPayBtnClick(PayEvent payEvent) {
        // Runs on the main thread under the same pay-success tag as the 2016 page. refreshContent
        // touches views, so it needs that thread.
        refreshContent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Release comes after unregistering, so no pay event reaches refreshContent once
        // FateManager is released.
        FateManager.release();
    }

}
