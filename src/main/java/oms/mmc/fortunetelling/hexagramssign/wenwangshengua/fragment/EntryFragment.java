/*
 * Entry screen of the flow: it inflates its layout, makes the introduction panel's background
 * partly transparent, and opens PlayFragment when the enter button is tapped.
 */
package oms.mmc.fortunetelling.hexagramssign.wenwangshengua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.lingji.plug.R;

public class EntryFragment extends BaseFragment implements View.OnClickListener {
	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wwsq_fragment_entry, null);
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findViewById2(R.id.wwsq_enter_measure).setOnClickListener(this);
		View introduce = findViewById2(R.id.wwsq_group_introduce);
		// Alpha runs from 0 to 255, so 200 leaves the panel about 78% opaque.
		introduce.getBackground().setAlpha(200);
	}
	
	@Override
	public void onClick(View v) {
		SdkVersionUtils.onViewClick(v);
		// Only the enter button is registered, so every click opens a new PlayFragment.
		showFragment(new PlayFragment(), null);
	}
	
	@Override
	public final String getPageName() {
		return "WenWangShenGua_Entry";
	}
}
