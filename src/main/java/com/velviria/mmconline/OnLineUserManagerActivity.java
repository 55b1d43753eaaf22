/*
 * Hosts OnLineUserManagerFragment in the frame container, with the top bar shown, the close button
 * hidden and a fixed title. The fragment is added only on first creation, because after recreation
 * the fragment manager restores the existing one. The fragment ends this activity with RESULT_OK
 * and the chosen user id.
 */
package com.velviria.mmconline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.app.fragment.BaseFragmentActivity;

public class OnLineUserManagerActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_velviria_frame_layout);
		// 标题
		setTopBarHidden(false);
		initTopBar();

		// 将用户管理界面添加到Frame中
		if (savedInstanceState == null) {
			addFragment(R.id.com_velviria_frame_container, OnLineUserManagerFragment.newInstance());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void initCloseButton(Button btn) {
		btn.setVisibility(View.GONE);
	}

	@Override
	protected final void initTitle(TextView tv) {
		tv.setText(R.string.com_velviria_online_add);
	}
}
