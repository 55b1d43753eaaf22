/*
 * Shows a detail page as a two-row list. loadData turns the current person's birth time into a
 * shichen index, loads two texts for that index from the minggong paipan XML, and pairs each text
 * with a label from string resources in a YunshiItem. buildView hands the list to a
 * YunchengItemAdapter using mYunshiData as loadData left it, so loadData must run first. EventBus
 * registration spans onCreate to onDestroy, so the inherited share handler can answer ShareEvents
 * with page type 2.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.calc.ShichenCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

/**
 * 八字命运 - 命宫详解
 */
public class BaZiMingYunMinggongXiangjieFragment extends BaseFragment {
    private ListView lvMingGong;
    private List<YunshiItem> mYunshiData;

    @Override
    protected final int getPageType() {
        return 2;
    }

    @Override
    protected final View buildView(final LayoutInflater inflater, ViewGroup container) {
        // Reuses the bieren_yinxiang layout and makes its list visible; the list itself is the
        // View captured as an image when sharing.
        View rootView = inflater.inflate(R.layout.eightcharacters_bazi_bieren_yinxiang, container, false);
        lvMingGong = (ListView) rootView.findViewById(R.id.lv_fragment_content_list);
        lvMingGong.setVisibility(View.VISIBLE);
        contentView = lvMingGong;

        lvMingGong.setAdapter(new YunchengItemAdapter(this, getContext(), mYunshiData, R.layout.eightcharacters_bazi_fragment_common_item));
        return rootView;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        final long datetime = PersonHelper.getCurrentPerson(getContext()).getDateTime();
        final Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(datetime);
        // The birth time in milliseconds goes through a Calendar so that ShichenCalculator can
        // derive the time-of-day index used as the XML key.
        int time = ShichenCalculator.shichenIndex(ca);

        Context context = getContext();
        // Asking for two tags returns their texts in that order: data[0] comes from gongheng and
        // data[1] from mimi.
        final String[] data = PaipanDataLoader.loadTexts(context, "paipan_data_bazimingyun_minggong.xml", String.valueOf(time), "gongheng", "mimi");

        mYunshiData = new ArrayList<>(2);

        String lable = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_gonghengxingyao);
        String name = data[0];
        final YunshiItem bean = new YunshiItem(lable, name);
        mYunshiData.add(bean);

        lable = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_gongweimimi);
        name = data[1];
        final YunshiItem bean2 = new YunshiItem(lable, name);
        mYunshiData.add(bean2);

        // The list always holds two items at this point, so toLoadResult returns SUCCEED even when
        // both looked-up texts are empty.
        return toLoadResult(mYunshiData);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
