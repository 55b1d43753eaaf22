/*
 * Adapts the shared play screen for mzlq with its own text and background. Once the activity is
 * created it gives the base class the mzlq name and the value 60. It also sends the result step to
 * this package's ResultFragment.
 */
package oms.mmc.fortunetelling.hexagramssign.mazulingqian.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

public class PlayFragment extends oms.mmc.lingqian.fragment.PlayFragment {

    @Override
    protected void onTopTextReady(TextView textView) {
        textView.setText(R.string.mzlq_app_name);
    }

    @Override
    protected void bindRootView(View entry) {
        super.bindRootView(entry);
        entry.setBackgroundResource(R.drawable.mzlq_main_bg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setQianName(getString(R.string.mzlq_guanyin));
        setQianIndex(60);
    }

    @Override
    protected void jumpToFragment(Bundle args) {
        // This is set before super, so the base class receives this package's ResultFragment. Any
        // earlier "fragment_name" in args is overwritten.
        args.putString("fragment_name", ResultFragment.class.getName());
        super.jumpToFragment(args);
    }

    @Override
    public String getPageName() {
        return "MaZuLingQian_Play";
    }

}
