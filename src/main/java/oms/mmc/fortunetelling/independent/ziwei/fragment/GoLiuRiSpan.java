package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * The link at the end of an analysis's tips: opens the person's 流月 chart (LiuYueFragment, whose
 * chart is the day's 流日).
 */
class GoLiuRiSpan extends ClickableSpan {
    private final MingPanAnalysisFragment fragment;

    GoLiuRiSpan(MingPanAnalysisFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putString("person_id_key", fragment.infoProvider.personId);
        FragmentDisplayActivity.startFragment(fragment.getActivity(), LiuYueFragment.class, args);
    }
}
