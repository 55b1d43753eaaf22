package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A top-bar page whose content comes from createRootView, is set up in initViews and filled in
 * loadData.
 */
public abstract class BaseLingjiFragmentExtend extends BaseLingJiMMCFragment {

	protected abstract View createRootView(LayoutInflater inflater, ViewGroup container);

	protected abstract void initViews(View rootView);

	protected void loadData() {
	}
}
