/*
 * Monthly fortune page keyed by the current person's zodiac animal. loadData builds one item per
 * title from a single XML row. buildView inflates the layout and calls refreshContent, which picks
 * the locked or unlocked view from the person's chart arguments. The page listens on the event bus
 * for a pay-success tag and reruns refreshContent, so the lock lifts without rebuilding the page.
 * Registration happens in onCreate and is undone in onDestroy, which also releases FateManager.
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

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.YunchengLiuNianActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.data.ContentParser;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.data.WuxingMatch;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.PayEvent;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.ChartArgs;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.FateManager;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.text.YunshiTextProvider;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Monthly fortune list for the person's zodiac animal. Until the chart or the year is bought the
 * list is hidden behind the paid layout (the example person reads free).
 */
public class YunChengYuncheng2016LiuyueFragment extends BaseFragment {

    private ListView contentList;
    private LinearLayout detailLayout;
    private View fufeiLayout;
    private Button lockButton;
    private LinearLayout shareView;
    private View wenanView;

    private List<YunshiItem> yunshiItems;
    private FateManager fateManager;

    @Override
    protected final int getPageType() {
        // Page type 1. The 2017 yearly page returns 0.
        return 1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onPayBtnClick receive pay-success events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // 获取命盘管理对象
        fateManager = ((YunchengLiuNianActivity) getActivity()).fateManager;

    }

    @Override
    protected final LoadResult loadData() {
        // 1.生肖
        int shengxiao = PersonHelper.getCurrentLunar(getActivity()).getAnimal();
        // Looks up the rows whose key is the animal index as a string; for example, animal 3 gives
        // key "3". Only the first matching row is used.
        List<WuxingMatch> excelResultList_shengxiao = PaipanDataLoader.loadItems(
                getActivity(), "paipan_data_2016_yunshi_liuyue.xml",
                String.valueOf(shengxiao));// 2016运势的生肖一一对应的行
        // If no row matches, yunshiItems keeps its earlier value, which is null on the first load,
        // and toLoadResult receives that value.
        if (excelResultList_shengxiao != null
                && excelResultList_shengxiao.size() > 0) {
            String[] titles = BaseLingJiApplication.getApp().getResources().getStringArray(
                    R.array.eightcharacters_2016_yuncheng_liuyue_title);
            // 从行中取内容
            WuxingMatch shengxiaoRow = excelResultList_shengxiao
                    .get(0);
            yunshiItems = new ArrayList<YunshiItem>();

            // The title array sets how many items there are, and index i picks the row's column
            // through YunshiTextProvider.
            for (int i = 0; i < titles.length; i++) {
                YunshiItem item = new YunshiItem();
                item.title = titles[i];
                String column = YunshiTextProvider.getColumnKey(i);
                // An empty column key leaves that item with a title but no parsed content.
                if (!TextUtils.isEmpty(column)) {
                    item.content = ContentParser.parse(shengxiaoRow
                            .getAttribute(column));
                }
                yunshiItems.add(item);
            }
        }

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
        // Called only after every view field above has been found, since refreshContent sets
        // listeners and visibility on them.
        refreshContent();
        return rootView;
    }

    /**
     * Reads the paid state and example flag fresh on every call, so it can be rerun after the
     * pay-success event to switch between the locked and unlocked views.
     */
    private void refreshContent() {
        PersonMap person = PersonHelper.getCurrentPerson(getActivity());
        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), person);
        lockButton.setOnClickListener(clickListener);
        wenanView.setOnClickListener(clickListener);

        Bundle bundle = chartArgs.data;
        // The example flag comes from the chart's data bundle. A missing key reads as false, so
        // that person is treated as not an example.
        boolean isExample = bundle.getBoolean("key_person_is_example");
        // The unlocked state is set first, and the check below replaces it when 2016 is not paid.
        detailLayout.setVisibility(View.VISIBLE);
        fufeiLayout.setVisibility(View.GONE);
        contentView = contentList;
        contentList.setAdapter(new YunchengItemAdapter(this, getActivity(), yunshiItems, R.layout.eightcharacters_bazi_fragment_common_item));
        // Until the chart or the year is bought (the example person reads free): the detail list is
        // hidden, the paid layout is shown, and shareView becomes contentView instead of the list.
        if (!chartArgs.isPaidForYear(2016) && !isExample) {
            detailLayout.setVisibility(View.GONE);
            fufeiLayout.setVisibility(View.VISIBLE);
            contentView = shareView;
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            fufeiLayout.setVisibility(View.GONE);
            contentView = contentList;
            contentList.setAdapter(new YunchengItemAdapter(this, getActivity(), yunshiItems, R.layout.eightcharacters_bazi_fragment_common_item));
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when refreshContent attaches
     * it to the lock button and the copy text.
     */
    private View.OnClickListener clickListener = new LiunianPayClickListener("yunshi2016_fragment_to_activity_pay_btn_click");

    // 支付成功后刷新内容
    @Subscriber(mode = ThreadMode.MAIN, tag = "yunshi2016_activity_to_fragment_pay_succeed")
    public void onPayBtnClick(PayEvent payEvent) {
        // Runs on the main thread because refreshContent changes view visibility and adapters.
        refreshContent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Release comes after unregistering, so no pay event can reach refreshContent once
        // FateManager is released.
        FateManager.release();
    }

}
