/*
 * Common base for the triangle tarot fragments. It keeps the hosting activity's Application once
 * created and sets the top bar text to the triangle app name.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

public abstract class BaseFragment extends BaseLingJiMMCFragment {
    protected Application application;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so application is null before onCreate runs.
        application = getActivity().getApplication();
    }
    @Override
    protected final void onTopTextReady(TextView tv_top_text) {
        tv_top_text.setText(R.string.triangle_app_name);
    }
}
