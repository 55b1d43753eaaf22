/*
 * Shows the current person's main strength and a suggestion as two titled list items under an
 * intro header. loadData computes a stem-branch index and a five-element index from the person's
 * lunar date, combines them through ElementCalculator into one key, and loads two text fields for
 * that key from an XML data file. buildView inflates the list and binds the header text and item
 * list stored by loadData, so loadData must have run first. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.ElementCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;

import org.simple.eventbus.EventBus;

/**
 * 性格中的我的优势
 * 
 */
public class XingGeWoDeYouShiFragment extends BaseFragment {

	private ListView listView;
	/** 数据 */
	private List<YunshiItem> dataList;
	private String guideText;
	private TextView headerTextView;

	@Override
	protected View buildView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.eightcharacters_bazi_bieren_yinxiang, container, false);

		// Inflated without a parent and left unattached, so the ListView becomes its parent when
		// it is added as a header before setAdapter.
		View headView = getHostActivity().getLayoutInflater().inflate(R.layout.eightcharacters_bazi_fragment_common_yindao_or_end_tv, null, false);
		headerTextView = (TextView) headView.findViewById(R.id.yindao_or_end_text);
		listView = (ListView) rootView.findViewById(R.id.lv_fragment_content_list);
		listView.addHeaderView(headView);
		listView.setVisibility(View.VISIBLE);
		contentView=listView;
		headerTextView.setText(guideText);
		// dataList and guideText come from loadData; if it has not run, both are null here.
		listView.setAdapter(new YunchengItemAdapter(this, getHostActivity(), dataList, R.layout.eightcharacters_bazi_fragment_common_item));
		return rootView;
	}

	@Override
	protected LoadResult loadData() {
		guideText = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_wodeyoushi_yindao);
		Lunar lunar = PersonHelper.getCurrentLunar(getHostActivity());
		int se = LunarCalculator.getGanzhiIndex(lunar);
		int ganzhiWuXing = LunarCalculator.getWuxingIndex(lunar);
		// Both indexes feed a single key, so a change in either the stem-branch or the
		// five-element result can select a different entry in the file.
		int zuidayouShuxing = ElementCalculator.getYoushiIndex(se, ganzhiWuXing);
		// str[0] is the youshi text and str[1] the jianyi text, in the order the tag names are
		// passed.
		String[] str = PaipanDataLoader.loadTexts(getHostActivity(), "paipan_data_xg_wodeyoushi.xml", String.valueOf(zuidayouShuxing), "youshi", "jianyi");

		// Capacity 2 matches the two items added below.
		dataList = new ArrayList<YunshiItem>(2);
		YunshiItem yunshiItemZuidayoushi = new YunshiItem(BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_youshi), str[0]);
		dataList.add(yunshiItemZuidayoushi);

		YunshiItem yunshiItemJianyi = new YunshiItem(BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_jianyi), str[1]);
		dataList.add(yunshiItemJianyi);
		return toLoadResult(dataList);
	}

	@Override
	protected int getPageType() {
		return 3;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
