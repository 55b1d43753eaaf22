/*
 * Shows the 2015 monthly fortune page for the current person, with the same lock-or-list behaviour
 * as the 2015 yearly page but with its own data file, title array and text source. loadData keys a
 * bundled data file by the person's lunar animal and builds one item per monthly title. setupViews
 * picks the pay panel or the list from the payment status. A PayEvent under the subscriber tag
 * reruns setupViews while the fragment is registered with the default EventBus, between onCreate
 * and onDestroy.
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
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.Yuncheng2015Activity;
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
 * 二零一五年流月运势
 */
public class YunChengYuncheng2015LiuyueFragment extends BaseFragment {

    /**
     * The same listener handles taps on the lock button and on the text view, and it is built with
     * the same tag string as the 2015 yearly page.
     */
    private View.OnClickListener clickListener = new LiunianPayClickListener("yunshi2015_fragment_to_activity_pay_btn_click");

    private View wenanView;
    private LinearLayout shareView;
    private List<YunshiItem> items;
    private FateManager yunshiController;
    private LinearLayout detailContentLayout;
    private View fufeiLayout;
    private ListView contentList;
    private Button lockButton;

    /**
     * Caches the views that setupViews switches between, then applies the current payment state
     * before the view is returned.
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
     * Safe to call repeatedly because every call reads the payment state again and overwrites the
     * visibility, the listeners and contentView.
     */
    private void setupViews() {
        PersonMap personMap = PersonHelper.getCurrentPerson(getActivity());
        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), personMap);

        lockButton.setOnClickListener(clickListener);
        wenanView.setOnClickListener(clickListener);
        // The content list is shown once the chart or the year is bought, or for the example person
        if (!chartArgs.isPaidForYear(2015) && !chartArgs.data.getBoolean("key_person_is_example")) {
            detailContentLayout.setVisibility(View.GONE);
            fufeiLayout.setVisibility(View.VISIBLE);
            contentView = shareView;
        } else {
            detailContentLayout.setVisibility(View.VISIBLE);
            fufeiLayout.setVisibility(View.GONE);
            contentView = contentList;
            // Each unlocked run attaches a new adapter over whatever list items refers to when the
            // call is made.
            contentList.setAdapter(new YunchengItemAdapter(YunChengYuncheng2015LiuyueFragment.this, getActivity(),
                    items, R.layout.eightcharacters_bazi_fragment_common_item));
        }
    }

    @Override
    protected final LoadResult loadData() {
        // The animal value, written as text, is the lookup key in the monthly data file.
        int yearZhi = PersonHelper.getCurrentLunar(getActivity()).getAnimal();
        List<WuxingMatch> list = PaipanDataLoader.loadItems(getActivity(), "paipan_data_2015_yunshi_liuyue.xml", String.valueOf(yearZhi));
        // If nothing matches, items is not reassigned, so toLoadResult gets the earlier list or
        // null on a first load.
        if (list != null && list.size() > 0) {
            String[] titles = BaseLingJiApplication.getApp().getResources().getStringArray(R.array.eightcharacters_2015_yuncheng_liuyue_title);
            // All months are filled through this one first entry; any later entries are not read.
            WuxingMatch oldYearBazi = list.get(0);
            items = new ArrayList<>();
            // The month index i selects both the title and the text, so both sources need the same
            // ordering.
            for (int i = 0; i < titles.length; ++i) {
                YunshiItem eventBean = new YunshiItem();
                eventBean.title = titles[i];
                String content = YunshiTextProvider.getLiuyueText(i);
                // Empty text leaves only the title. Non-empty text is matched against the entry
                // before parsing.
                if (!TextUtils.isEmpty(content)) {
                    eventBean.content = ContentParser.parse(oldYearBazi.match(content));
                }
                items.add(eventBean);
            }
        }

        return toLoadResult(items);
    }

    @Override
    protected final int getPageType() {
        // Type 1 sets this monthly page apart from the yearly one, which returns 0.
        return 1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The cast requires Yuncheng2015Activity as the host, and fails with ClassCastException
        // otherwise.
        yunshiController = ((Yuncheng2015Activity) getActivity()).fateManager;
    }

    /**
     * Delivered on the main thread for PayEvents with this exact tag, and it only redraws the lock
     * state.
     */
    @Subscriber(tag = "yunshi2015_activity_to_fragment_pay_succeed", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        setupViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate(). The release is static and does not go through
        // yunshiController.
        EventBus.getDefault().unregister(this);
        FateManager.release();
    }

}
