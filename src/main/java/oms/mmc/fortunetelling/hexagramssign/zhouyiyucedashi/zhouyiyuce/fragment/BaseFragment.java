package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.lingji.plug.R;

/**
 * Shared base: caches the application in onCreate() and gives every subclass the same top bar title.
 */
public abstract class BaseFragment extends BaseLingJiMMCFragment {

    protected Application application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application = getActivity().getApplication();

    }

    @Override
    protected final void onTopTextReady(TextView topTextView) {
        topTextView.setText(R.string.zyyc_app_name);
    }

    /**
     * Stays null until onCreate() has run.
     */
    public final Application getApplication3() {
        return application;
    }
}
