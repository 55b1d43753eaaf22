/*
 * Shared base for this flow's fragments: it caches the activity's Application in onCreate for
 * getApplication2 and fixes the top bar title for every subclass.
 */
package oms.mmc.fortunetelling.hexagramssign.wenwangshengua.fragment;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

/**
 * 基类
 * 
 */
public abstract class BaseFragment extends BaseLingJiMMCFragment {
	protected Application application;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured once here, so getApplication2 returns null until onCreate has run.
		application = getActivity().getApplication();
	}
	
	@Override
	protected final void onTopTextReady(TextView top_bar_title) {
		top_bar_title.setText(R.string.wwsq_app_name);
	}
	
	public final Application getApplication2(){
		return application;
	}
	
}
