/*
 * Base page fragment that acts as its own share callback and action listener and fills the bottom
 * bar once through LingjiUiController. The mBottomBarAdded flag guards both entry points.
 * onBottomBarReady, reached from setBottomBarVisible, adds the yunfu variant, while
 * addBottomBarDeferred adds the ziwei variant, and whichever runs first wins. Subclasses supply
 * getPageName, which tags the bar's analytics events.
 */
package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.sharesdk.framework.Platform;

import com.velviria.core.share.callback.ShareCallback;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.app.fragment.BaseMMCFragment;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.pay.PluginHandler;
import oms.mmc.fortunetelling.baselibrary.ui.LingjiActionListener;
import oms.mmc.fortunetelling.baselibrary.ui.LingjiUiController;
import oms.mmc.widget.MMCBottomBarView;

/**
 * 基础的Fragment
 */
public abstract class BaseLingJiMMCFragment extends BaseMMCFragment implements ShareCallback,LingjiActionListener {

	private boolean mBottomBarAdded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		view.setOnTouchListener(new RootTouchListener(this));

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The bar starts hidden, so nothing is added to it until setBottomBarVisible(true) or
		// addBottomBarDeferred runs.
		hideBottomBar();
		layoutHelper.initLayout();
	}

	/**
	 * Share results are ignored, and being final, subclasses cannot react to them either.
	 */
	@Override
	public final void onShareCancel() {
	}

	@Override
	public final void onShareSuccess(Platform platform) {
	}

	@Override
	public final void setBottomBarVisible(boolean visible) {
		super.setBottomBarVisible(visible);

		// Only a request to show, with no items added yet and an existing bar view, reaches
		// onBottomBarReady, which also checks bottomBarEnabled.
		if (visible && !mBottomBarAdded) {
			if (layoutHelper.bottomBarView != null) {
				onBottomBarReady(layoutHelper.bottomBarView);
			}
		}
	}

	/**
	 * 添加一个Fragment
	 */
	public final void showFragment(Fragment fragment, String tag){
		LingjiUiController.addFragment(getHostActivity(), fragment, tag);
	}
	@Override
	public final void openWebsite() {
		WebBrowserActivity.startWithUrl(getHostActivity(), "http://m.fortune.example/");
	}

	/**
	 * 打开付运
	 */
	@Override
	public final void openFate() {
		// The cast requires the application to be a BaseLingJiApplication. When there is no plugin
		// provider, the call does nothing.
		BaseLingJiApplication app = (BaseLingJiApplication)getHostActivity().getApplication();
		PluginHandler helper = app.getPluginProvider();
		if (helper != null) {
			helper.launchPlugin("oms.mmc.fortunetelling.fate.fu");
		}
	}
	/**
	 * 打开紫微
	 */
	@Override
	public final void openZiwei() {
		// Same lookup as openFate, launching the ziwei package instead.
		BaseLingJiApplication app = (BaseLingJiApplication)getHostActivity().getApplication();
		PluginHandler helper = app.getPluginProvider();
		if (helper != null) {
			helper.launchPlugin("oms.mmc.fortunetelling.independent.ziwei");
		}
	}

	@Override
	public abstract String getPageName();

	/**
	 * 添加底部的导航，只添加一次
	 */
	public final void addBottomBarDeferred() {
		// Calls the superclass directly, skipping this class's override, so onBottomBarReady is
		// not triggered and the ziwei variant is added below instead.
		super.setBottomBarVisible(true);
		if (!mBottomBarAdded) {
			if (layoutHelper.bottomBarView != null) {
				MMCBottomBarView bottomBar = layoutHelper.bottomBarView;
				// If bottomBarEnabled is false, the bar is shown without items, and a later call
				// can still fill it because the flag stays false.
				if (layoutHelper.bottomBarEnabled && !mBottomBarAdded) {
					mBottomBarAdded = true;
					LingjiUiController.setupBottomBar(getHostActivity(), getPageName(), bottomBar, false, this, this);
				}
			}
		}
	}

    @Override
    protected void onBottomBarReady(MMCBottomBarView bottomBar) {
		// Passing true for isShowYunFu gives this path the yunfu button instead of ziwei. The
		// fragment serves as both the action listener and the share callback.
		if (layoutHelper.bottomBarEnabled && !mBottomBarAdded) {
			mBottomBarAdded = true;
			LingjiUiController.setupBottomBar(getHostActivity(), getPageName(), bottomBar, true, this, this);
		}
    }

	@Override
	protected void onRightButtonReady(Button rightBtn) {
		super.onRightButtonReady(rightBtn);
	}

	@Override
	public void shareApp() {
		FragmentActivity activity = getHostActivity();
		// Shares only when the view is non-null. The null arguments make shareContent use its default
		// title, text and link.
		if (getView() != null) {
			// The fragment's root view is passed as the view for the share picture.
			LingjiUiController.shareContent(activity, null, null, null, null, getView(), 0);
		}
	}
}
