/*
 * Handles taps on the name-pair result's commentary line. It records a Umeng click event, then
 * builds a fragment by class name and stacks it over the shared base layout.
 */
package oms.mmc.fortunetelling.loverspair.namepair;

import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.lingji.plug.R;

final class BazihehunClickListener implements View.OnClickListener {
	private final NamePairRelutFragment fragment;

	BazihehunClickListener(NamePairRelutFragment mfragment) {
		this.fragment = mfragment;
	}

	@Override
	public final void onClick(View v) {
		try {
			// 到友盟统计点击次数

			MobclickAgent.onEvent(fragment.getActivity(), "Xingmingpeidui_hehun");
			// Reflection needs a no-arg constructor; any failure here or in the commit is only
			// printed.
			Fragment bf = (Fragment) Class.forName("oms.mmc.fortunetelling.loverspair.bazihehun.BazihehunStartFragment").newInstance();
			fragment.getFragmentManager().beginTransaction().add(R.id.oms_mmc_base_layout, bf).addToBackStack((String) null).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
