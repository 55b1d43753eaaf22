/*
 * Static page about the master. It inflates a fixed layout, sets the top bar title from a string
 * resource and reports the same page name as the entry screen. Its click handler opens another
 * instance of this same page, hosted by FragmentDisplayActivity, and passes on launch_class from
 * the current activity's intent.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingJiMMCFragment;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.lingji.plug.R;

public class ShengXiaoMasterFragment2017 extends BaseLingJiMMCFragment implements View.OnClickListener {

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected final void onTopTextReady(final TextView textView) {
        textView.setText(R.string.sxyc_2017_setting_about_master);
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not applied.
        View view = inflater.inflate(R.layout.sxyc_master_2017, null);
        return view;
    }

    @Override
    public final String getPageName() {
        return "ShengXiaoYunCheng_Entry";
    }

    @Override
    public void onClick(View v) {
        // The bundle stays empty, so the new page receives no arguments of its own.
        Bundle bundle = new Bundle();
        Intent resultIntent = FragmentDisplayActivity.newIntent(getActivity(), ShengXiaoMasterFragment2017.class,
                bundle);
        resultIntent.putExtra("launch_class", getActivity().getIntent().getStringExtra("launch_class"));
        startActivity(resultIntent);
    }
}
