/*
 * Click listener that opens XueTangFragment in FragmentDisplayActivity from the chart fragment's
 * activity.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * Opens 紫微学堂.
 */
class XueTangClickListener implements View.OnClickListener {
    private final MingPanMainFragment fragment;

    XueTangClickListener(MingPanMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No arguments are passed, so the page gets nothing about the current person.
        FragmentDisplayActivity.startFragment(fragment.getActivity(), XueTangFragment.class, null);
    }
}
