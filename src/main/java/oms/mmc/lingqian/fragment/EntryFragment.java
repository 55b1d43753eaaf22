/*
 * Entry screen of the draw: it inflates a fixed layout, flips the top bar when its touch area is
 * pressed, and routes taps on the enter button to onEnter. Subclasses customise it only through
 * the empty hooks bindIntroduce, bindEnterButton and onEnter, because createContentView is final.
 * Views are looked up in onActivityCreated, once the content view exists.
 */
package oms.mmc.lingqian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.SdkVersionUtils;

public abstract class EntryFragment extends BaseLingJiMMCFragment implements View.OnClickListener  {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFloatTop(true);
	}
	
	protected void bindTouch(View view){
		view.setOnTouchListener(new EntryTouchListener(this));
	}


	protected void bindIntroduce(TextView tv){
		
	}

	@Override
	public final View createContentView(LayoutInflater inflater,
								  ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lingqian_fragment_entry, null);
		bindTouch(view.findViewById(R.id.lingqian_touch));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 抽签首页
		Button buttonEnter = (Button) findViewById2(R.id.lingqian_enter_measure);
		buttonEnter.setOnClickListener(this);
		// Alpha runs from 0 to 255, so 200 leaves the introduction panel's background mostly
		// opaque.
		findViewById2(R.id.lingqian_group_introduce).getBackground().setAlpha(200);//背景半透明
		bindIntroduce((TextView) findViewById2(R.id.lingqian_introduce));
		// The hooks run after the click listener is set, so a subclass can restyle the button or
		// replace its listener.
		bindEnterButton(buttonEnter);
	}

	protected void bindEnterButton(Button btn){

	}


	@Override
	public void onClick(View v) {
		int rid = v.getId();
		if (rid == R.id.lingqian_enter_measure) {
			// SdkVersionUtils.onViewClick is applied to the clicked view before onEnter runs.
			SdkVersionUtils.onViewClick(v);
			onEnter();
		}
	}

	protected  void onEnter(){

	}


}
