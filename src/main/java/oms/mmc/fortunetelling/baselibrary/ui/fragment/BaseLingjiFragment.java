/*
 * Base fragment that declares itself Refreshable with an empty refresh, so subclasses override
 * refresh only when they have something to reload.
 */
package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.os.Bundle;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.baselibrary.callback.Refreshable;

/**
 * 基础的Fragment
 */
public abstract class BaseLingjiFragment extends BaseFragment implements Refreshable {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void refresh() {
	}

}
