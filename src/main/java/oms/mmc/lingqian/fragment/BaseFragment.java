/*
 * Shared fragment base that, on creation, hides the bottom bar, initialises the inherited layout
 * helper and caches the host activity's Application.
 */
package oms.mmc.lingqian.fragment;

import android.app.Application;
import android.os.Bundle;

import oms.mmc.app.fragment.BaseMMCFragment;

public abstract class BaseFragment extends BaseMMCFragment {
	protected Application application;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBottomBar();
		layoutHelper.initLayout();
		application = getActivity().getApplication();		
	}

}
