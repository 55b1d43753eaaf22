/*
 * Shows the 2015 yearly fortune page for the current person, locked behind a pay panel until the
 * chart or that year is bought. loadData looks up the person's lunar animal in a bundled data file
 * and turns each title of a string array into one item. setupViews then shows either the locked
 * panel or a list over those items. The fragment stays registered with the default EventBus from
 * onCreate to onDestroy, and reruns setupViews on the main thread when a PayEvent arrives under
 * its subscriber tag, so the page can unlock in place.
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
 * 二零一五年流年运势
 */
public class YunChengYuncheng2015LiunianFragment extends BaseFragment {
    /**
     * One listener instance serves both the lock button and the text view, so a tap on either goes
     * to the same handler, built with this tag string.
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
     * Inflates the layout, caches the panels and the list, then calls setupViews so the first
     * visible state already reflects the payment status.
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
     * Payment status is read again from the current person on each call, so this can run again
     * after a purchase. Each run resets both listeners and the inherited contentView to the panel
     * that is showing.
     */
    private void setupViews() {
        PersonMap personMap = PersonHelper.getCurrentPerson(getActivity());
        ChartArgs chartArgs = FateManager.getChartArgs(getActivity(), personMap);

        lockButton.setOnClickListener(clickListener);
        wenanView.setOnClickListener(clickListener);
        // The fufei panel, with shareView as contentView, until the chart or the year is bought (the
        // example person reads free). Else the list, bound to whatever items holds now.
        if (!chartArgs.isPaidForYear(2015) && !chartArgs.data.getBoolean("key_person_is_example")) {
            detailContentLayout.setVisibility(View.GONE);
            fufeiLayout.setVisibility(View.VISIBLE);
            contentView = shareView;
        } else {
            detailContentLayout.setVisibility(View.VISIBLE);
            fufeiLayout.setVisibility(View.GONE);
            contentView = contentList;
            // A new adapter is built each time the unlocked branch runs, over the items reference
            // held at that moment.
            contentList.setAdapter(new YunchengItemAdapter(YunChengYuncheng2015LiunianFragment.this, getActivity(),
                    items, R.layout.eightcharacters_bazi_fragment_common_item));
        }
    }

    @Override
    protected final LoadResult loadData() {
        // The animal value becomes the text key for the data file. For example, a value of 3 looks
        // up entries under "3".
        int yearZhi = PersonHelper.getCurrentLunar(getActivity()).getAnimal();
        List<WuxingMatch> list = PaipanDataLoader.loadItems(getActivity(), "paipan_data_2015_yunshi_liunian.xml", String.valueOf(yearZhi));
        // When the lookup returns null or no entries, items keeps its previous value, which is
        // null until a load succeeds, and toLoadResult receives that value.
        if (list != null && list.size() > 0) {
            String[] titles = BaseLingJiApplication.getApp().getResources().getStringArray(R.array.eightcharacters_2015_yuncheng_liunian_title);
            // Only the first matching entry is used, and it fills every section.
            WuxingMatch oldYearBazi = list.get(0);
            items = new ArrayList<>();
            // The loop builds one item per title, in title order. Index i also picks the section
            // text, so the title array and the text provider must stay aligned.
            for (int i = 0; i < titles.length; ++i) {
                YunshiItem eventBean = new YunshiItem();
                eventBean.title = titles[i];
                String content = YunshiTextProvider.getLiunianText(i);
                // A section with no text keeps its title but leaves content unset. Otherwise the
                // text is first filled through the matched entry and then parsed.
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
        // Type 0 marks the yearly page; the 2015 monthly page returns 1.
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The host must be Yuncheng2015Activity; any other host makes this cast throw
        // ClassCastException.
        yunshiController = ((Yuncheng2015Activity) getActivity()).fateManager;
    }

    /**
     * Only PayEvents posted with exactly this tag reach this method. It runs on the main thread
     * because setupViews changes views.
     */
    @Subscriber(tag = "yunshi2015_activity_to_fragment_pay_succeed", mode = ThreadMode.MAIN)
    public void onPayBtnClick(PayEvent event) {
        setupViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate(). FateManager.release() is a static call, not one on
        // yunshiController.
        EventBus.getDefault().unregister(this);
        FateManager.release();
    }
}
