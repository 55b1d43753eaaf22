/*
 * Shows a grid menu of chart analysis topics for one person, with a switch-person button on the
 * top bar and a separate button below. onCreate loads the person through PersonRepository only
 * when the arguments carry a "person_id_key"; otherwise person stays null. onViewCreated loads the
 * names, tab titles and icon ids, then hands the grid to MenuGridAdapter and
 * MenuItemClickListener, which each receive this fragment. findTabIndex maps a menu position to a
 * tab by title, and openAnalysisDetail opens the detail screen for an index.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.app.fragment.BaseMMCFragment;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.lingji.plug.R;

public class MenuFragment extends BaseMMCFragment {
	// ==== 数据 ====
	String[] menuItems; // 各项名称
	/**
	 * Twelve drawable ids set in onViewCreated, one per entry in the listed order.
	 */
	int[] menuIcons;
	private String[] tabTitles;

	/**
	 * Matches the twelve icon ids.
	 */
	int columnCount = 12;

	// ==== Fragment ====

	// 获取当前tab index
	public final int findTabIndex(int menuIndex) {
		// Linear scan for the first tab whose title equals the menu item's name; example: if
		// menuItems[3] equals tabTitles[1], the result is 1, and no match gives -1. It needs
		// onViewCreated to have loaded both arrays and menuIndex within menuItems.
		for (int i = 0; i < tabTitles.length; i++) {
			if (tabTitles[i].toString().equals(menuItems[menuIndex].toString())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Puts the id where onCreate reads it.
	 */
	public static MenuFragment newInstance(String personId) {
		MenuFragment fragment = new MenuFragment();
		Bundle args = new Bundle();
		args.putString("person_id_key", personId);
		fragment.setArguments(args);
		return fragment;
	}

	// 打开命盘分析详情
	void openAnalysisDetail(int index) {
		// Needs person, which is set only when onCreate found a person id.
		Bundle args = MingPanAnalysisDetailActivity.createArguments(index, person.personId);
		Intent intent = new Intent(getActivity(), MingPanAnalysisDetailActivity.class);
		intent.putExtras(args);
		startActivity(intent);
	}

	private Button dashiButton;
	oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo person;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBottomBar();
		setFloatTop(false);
		setTopBarVisible(true);

		Bundle args = getArguments();
		// Missing arguments or a missing id leave person null and skip the analytics event.
		if (args != null) {
			String personId = args.getString("person_id_key");
			if (personId != null) {
				person = oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository.getPerson(getActivity(), personId);
				MobclickAgent.onEvent(getActivity(), EventKeys.ZIWEI, EventKeys.ZIWEI_ANALYSIS);
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {

		// Loaded on each view creation, so findTabIndex works only after this point.
		menuItems = getResources().getStringArray(R.array.ziwei_plug_mingpan_menu);
		tabTitles = getResources().getStringArray(R.array.ziwei_plug_mingpan_menu_fragment_tab);
		menuIcons = new int[] { R.drawable.ziwei_plug_menu_00, R.drawable.ziwei_plug_menu_10, R.drawable.ziwei_plug_menu_02,
				R.drawable.ziwei_plug_menu_03, R.drawable.ziwei_plug_menu_11, R.drawable.ziwei_plug_menu_09,
				R.drawable.ziwei_plug_menu_01, R.drawable.ziwei_plug_menu_08, R.drawable.ziwei_plug_menu_04,
				R.drawable.ziwei_plug_menu_07, R.drawable.ziwei_plug_menu_05, R.drawable.ziwei_plug_menu_06

		};

		gridView = (GridView) findViewById2(R.id.ziwei_plug_gridview);
        // The adapter and click listener both get this fragment and read its fields.
        gridView.setAdapter(new MenuGridAdapter(this, (byte) 0));
		gridView.setOnItemClickListener(new MenuItemClickListener(this));

		dashiButton = (Button) findViewById2(R.id.ziwei_plug_menu_dashi_btn);
		dashiButton.setOnClickListener(new DashiClickListener(this));

	}

	@Override
	protected final void onTopTextReady(TextView topTextView) {
		// Base setup runs first, then the title is replaced.
		super.onTopTextReady(topTextView);
		topTextView.setText(R.string.ziwei_plug_analysis_title);
	}

	@Override
	protected final void onRightButtonReady(Button button) {
		button.setText(R.string.ziwei_plug_switch_person);
		// The switch-person action is handled by SwitchPersonClickListener, which gets this
		// fragment.
		button.setOnClickListener(new SwitchPersonClickListener(this));
	}

	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ziwei_plug_mingpan_menu, null);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	GridView gridView;

}
