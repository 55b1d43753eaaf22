/*
 * Hosts one person's chart screen with a slide-out menu. onCreate reads the person id from the
 * arguments and builds a MingPanMainFragment and a MenuFragment from it. onViewCreated places both
 * fragments in two containers inside a SlideMenuHorizontalScrollView. The main pane gets this
 * fragment as its menuListener, so it can ask whether the menu is open. Menu state is always read
 * from the scroll view. The back key and the analysis button close the menu by scrolling to 0, and
 * the button opens it by scrolling by the menu width. onCreate must run before onViewCreated and
 * onActivityResult, because both use the fragments built there.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.independent.ziwei.BaseZiWeiFragment;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.view.OnSlideMenuPreDrawListener;
import oms.mmc.fortunetelling.independent.ziwei.view.SlideMenuHorizontalScrollView;
import oms.mmc.lingji.plug.R;

public class MingPanFragment extends BaseZiWeiFragment implements View.OnClickListener, MenuStateListener,
		OnSlideMenuPreDrawListener {
	/**
	 * Set in onViewCreated, so onKeyDown, onClick and isMenuOpen must not be called before the
	 * view exists.
	 */
	private SlideMenuHorizontalScrollView slideScrollView = null;
	/**
	 * Both child fragments are created in onCreate and are added to their containers in
	 * onViewCreated.
	 */
	private MingPanMainFragment mingPanMainFragment;
	private MenuFragment menuFragment;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ziwei_plug_person_list_fragment, null);
	}

	/**
	 * The key must match what onCreate(Bundle) reads back. The same id is then passed on to
	 * MingPanMainFragment and MenuFragment.
	 */
	public static Bundle createArguments(String personId) {
		Bundle bundle = new Bundle();
		bundle.putString("person_id_key", personId);
		return bundle;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to menuFragment, which is only created in onCreate(Bundle).
		menuFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs first, so the window is already full-screen before any child fragment or guide is
		// set up.
		getActivityWindowFlags();
		Bundle args = getArguments();
		// getArguments() must be non-null here, which createArguments guarantees. A missing key
		// yields a null id, and that null is passed on to both children.
		String personId = args.getString("person_id_key");
		mingPanMainFragment = MingPanMainFragment.newInstance(personId);
		menuFragment = MenuFragment.newInstance(personId);
		// The chart pane reaches the scroll view's open or closed state through this link, by way
		// of isMenuOpen below.
		mingPanMainFragment.menuListener = this;
		int[] guideItems = GuideFragment.ITEMS_ONE_TWO;
		// Shows the guide with the item set ITEMS_ONE_TWO for this screen.
		GuideFragment.showGuide(this, guideItems);
		MobclickAgent.onEvent(getActivity(), EventKeys.EVENT_ZIWEI, EventKeys.LABEL_MINGPAN);
	}

	private void getActivityWindowFlags() {
		// This adds these two flags to the window and keeps every flag already on it.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);//全屏
	}

	@Override
	public final void onViewCreated(View root, Bundle savedInstanceState) {
		slideScrollView = (SlideMenuHorizontalScrollView) root.findViewById(R.id.sm_scrollview);
		android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
		// Each container is filled in its own transaction. replace drops whatever that container
		// held before, so a re-run of onViewCreated does not stack duplicates.
		fragmentManager.beginTransaction().replace(R.id.menu_container_main, mingPanMainFragment).commit();
		fragmentManager.beginTransaction().replace(R.id.menu_container_menu, menuFragment).commit();
		// Registered after the child fragments are queued, so that the scroll view can call back
		// into this fragment when it sizes its panes.
		slideScrollView.setOnSlideMenuPreDrawListener(this);
		//如果add为1加，表示执行了添加命盘操作，那么应该进入分析页面
		if (getArguments().getInt("add_person", 0) == 1) {
			// Opens the analysis at position 0 for the same person id this screen shows.
			Bundle bundle = MingPanAnalysisDetailActivity.createArguments(0, getArguments().getString("person_id_key"));
			Intent intent = new Intent(getActivity(), MingPanAnalysisDetailActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public final String getStatName() {
		// Returns no stat name. The child fragment MingPanMainFragment reports its own name.
		return null;
	}

	@Override
	public final void layoutSlidePanes(View drawer, View menu, int width, int height) {
		// The menu pane takes three quarters of the width, rounded up by the integer division. For
		// width 1080 the menu is 1080 - 270 = 810; for width 1001 it is 1001 - 250 = 751.
		int menuWidth = width - width / 4;
		ViewGroup.LayoutParams paramsMain = drawer.getLayoutParams();
		// The main pane is given the full viewport size, so the menu can only be seen by scrolling
		// sideways.
		paramsMain.width = width;
		paramsMain.height = height;
		drawer.setLayoutParams(paramsMain);
		ViewGroup.LayoutParams paramsMenu = menu.getLayoutParams();
		paramsMenu.width = menuWidth;
		paramsMenu.height = height;
		menu.setLayoutParams(paramsMenu);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed only to close an open menu. Scrolling to x = 0 shows the main pane
		// again; every other key, or back with the menu closed, goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && slideScrollView.isMenuOpen()) {
			slideScrollView.smoothScrollTo(0, 0);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mingpan_analysis_btn) {
			SlideMenuHorizontalScrollView scrollView = slideScrollView;

			// Toggles the menu: if it is open, scroll back to 0; if it is closed, scroll right by
			// the menu view's current width.
			if (scrollView.isMenuOpen()) {
				scrollView.smoothScrollTo(0, 0);
			} else {
				scrollView.smoothScrollBy(scrollView.menuView.getWidth(), 0);
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final boolean isMenuOpen() {
		// Used by MingPanMainFragment through menuListener. slideScrollView is null until
		// onViewCreated has run.
		return slideScrollView.isMenuOpen();
	}

}
