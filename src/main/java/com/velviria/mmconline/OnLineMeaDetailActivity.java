/*
 * Hosts the person detail screen in the shared frame layout, building the fragment from the
 * launching intent. It answers the same navigator callbacks as the list screen, but with the close
 * button hidden. When the user leaves with Back, the fragment's selected person is returned to the
 * caller as the activity result.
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

public class OnLineMeaDetailActivity extends BaseFragmentActivity implements MeaNavigator {
    protected OnLineMeaDetailFragment fragment;

    @Override
    public final Class<?> getUserManagerClass() {
        return OnLineUserManagerActivity.class;
    }

    @Override
    protected final void initCloseButton(Button leftButton) {
        leftButton.setVisibility(View.GONE);
    }

    @Override
    protected final void initTitle(TextView titleView) {
        titleView.setText(R.string.com_velviria_online_title);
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
        return OnLineMeaHehunActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach only the base class here and are not forwarded to the fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_velviria_frame_layout);
        setTopBarHidden(false);
        initTopBar();

        // The restore rule matches the list screen: a fresh start creates and adds the fragment,
        // and a recreated activity reuses the fragment that the manager restored.
        if (savedInstanceState == null) {
            this.fragment = OnLineMeaDetailFragment.newInstance(getIntent());
            addFragment(R.id.com_velviria_frame_container, this.fragment);
        } else {
            this.fragment = (OnLineMeaDetailFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.com_velviria_frame_container);
        }
    }

    @Override
    public void onBackPressed() {
        OnLineMeaDetailFragment fragment = this.fragment;

        // Hands the chosen person's id back to the caller
        if (fragment.getActivity() != null && fragment.selectedPerson != null) {
            // The result has to be set before super.onBackPressed() finishes the activity; -1 is
            // RESULT_OK. With no selection nothing is set, so the caller receives the default
            // canceled result.
            Intent localIntent = new Intent();
            localIntent.putExtra("ext_data", fragment.selectedPerson.getID());
            fragment.getActivity().setResult(-1, localIntent);
        }
        super.onBackPressed();
    }
}
