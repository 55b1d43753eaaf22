/*
 * Hosts OnLineMeaHehunFragment in a single frame container and serves as its MeaNavigator,
 * returning fixed classes for the user manager, detail and hehun screens and opening web pages in
 * the generic browser. On first creation it builds the fragment from the launch intent. After a
 * restore it looks up the fragment the manager already holds, so no second copy is added.
 */
package com.velviria.mmconline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.app.fragment.BaseFragmentActivity;
import oms.mmc.web.WebIntentParams;

public class OnLineMeaHehunActivity extends BaseFragmentActivity implements MeaNavigator {
	protected OnLineMeaHehunFragment hehunFragment;

	@Override
	public final Class<?> getUserManagerClass() {
		return OnLineUserManagerActivity.class;
	}
	
	@Override
	protected final void initCloseButton(Button button) {
		// The close button is hidden, so this screen is left only through back navigation.
		button.setVisibility(View.GONE);
	}
	
	@Override
	protected final void initTitle(TextView titleView) {
		titleView.setText(R.string.com_velviria_online_hehun_title);
	}
	
	@Override
    public final void openWeb(WebIntentParams params) {
	    WebBrowserActivity.startWithParams(this, params);
    }
	@Override
	public final Class<?> getDetailClass() {
		return OnLineMeaDetailActivity.class;
	}
	
	@Override
	public final Class<?> getHehunClass() {
		// Returns this same class, so a hehun entry tapped inside the hosted fragment opens a new
		// instance of this activity.
		return OnLineMeaHehunActivity.class;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_velviria_frame_layout);
		setTopBarHidden(false);
		initTopBar();
		// Adding the fragment only when there is no saved state prevents a duplicate on top of the
		// one the fragment manager restores.
		if (savedInstanceState == null) {
			hehunFragment = OnLineMeaHehunFragment.newInstance(getIntent());
			addFragment(R.id.com_velviria_frame_container, hehunFragment);
		} else {
			hehunFragment = (OnLineMeaHehunFragment) getSupportFragmentManager()
					.findFragmentById(R.id.com_velviria_frame_container);
		}
	}
}
