/*
 * Shows a text reading on how others see the current person, as a list of three titled items
 * framed by an intro header and a closing footer. loadData derives a stem-branch index from the
 * person's lunar date, loads four text fields for that key from an XML data file, and stores the
 * item list plus the header and footer strings in fields. buildView only inflates views and binds
 * those fields, so loadData must have run before it. EventBus registration in onCreate is paired
 * with unregistration in onDestroy.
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
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.LunarCalculator;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PersonHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.PaipanDataLoader;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager.LoadResult;
import oms.mmc.lingji.plug.R;

import org.simple.eventbus.EventBus;

/**
 * 性格中的别人印象
 * 
 */
public class XingGeBieRenYinXiangFragment extends BaseFragment {

	private ListView listView;
	/** 数据 */
	private List<YunshiItem> dataList;
	private String guideText;
	private TextView headerTextView;
	private String endText;
	private TextView footerTextView;

	@Override
	protected View buildView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.eightcharacters_bazi_bieren_yinxiang, container, false);

		// Header and footer are inflated separately from the same layout, giving two independent
		// rows that each get their own text.
		View headview = getHostActivity().getLayoutInflater().inflate(R.layout.eightcharacters_bazi_fragment_common_yindao_or_end_tv, null);
		headerTextView = (TextView) headview.findViewById(R.id.yindao_or_end_text);
		View footerView = getHostActivity().getLayoutInflater().inflate(R.layout.eightcharacters_bazi_fragment_common_yindao_or_end_tv, null);
		footerTextView = (TextView) footerView.findViewById(R.id.yindao_or_end_text);
		listView = (ListView) rootView.findViewById(R.id.lv_fragment_content_list);
		// Header and footer are added before setAdapter, which older ListView versions require.
		// They occupy the first and last positions, so item positions in click callbacks are
		// shifted by one.
		listView.addHeaderView(headview);
		listView.addFooterView(footerView);
		listView.setVisibility(View.VISIBLE);
		contentView = listView;

		headerTextView.setText(guideText);
		footerTextView.setText(endText);

		// dataList is handed to the adapter as it is; if loadData had not run first, it would be
		// null here.
		listView.setAdapter(new YunchengItemAdapter(this, getHostActivity(), dataList, R.layout.eightcharacters_bazi_fragment_common_item));

		return rootView;
	}

	@Override
	protected LoadResult loadData() {
		guideText = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_bierenyinxaing_yindao);
		endText = BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_bierenyinxaing_jiewei);
		// This index, turned into a string, is the key looked up in the XML file.
		int ganzhiWeixiang = LunarCalculator.getGanzhiIndex(PersonHelper.getCurrentLunar(getHostActivity()));
		// Results come back in the order of the tag names: 0 biaoti, 1 kanfa, 2 biaoxian, 3
		// jianyi. Indexes up to 3 are read without a length check.
		String[] cxys = PaipanDataLoader.loadTexts(getHostActivity(), "paipan_data_xg_bierenyinxiang.xml", String.valueOf(ganzhiWeixiang), "biaoti", "kanfa", "biaoxian", "jianyi");
		dataList = new ArrayList<YunshiItem>(3);
		// The first item uses the file's own title with the kanfa text. The next two items take
		// fixed titles from string resources.
		YunshiItem yunshiItemChuyinxiang = new YunshiItem(cxys[0], cxys[1]);
		dataList.add(yunshiItemChuyinxiang);
		
		YunshiItem yunshiItemBiaoxian = new YunshiItem(BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_biaoxian), cxys[2]);
		dataList.add(yunshiItemBiaoxian);

		YunshiItem yunshiItemJianyi = new YunshiItem(BaseLingJiApplication.getApp().getResources().getString(R.string.eightcharacters_jianyi), cxys[3]);
		dataList.add(yunshiItemJianyi);

		return toLoadResult(dataList);
	}

	@Override
	protected int getPageType() {
		return 2;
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
