package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * The link at the end of an analysis's tips: opens the person's yearly fortune (流年).
 */
class GoLiuRiSpan extends ClickableSpan {
    private final MingPanAnalysisFragment fragment;

    GoLiuRiSpan(MingPanAnalysisFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        FragmentDisplayActivity.startFragment(fragment.getActivity(), LiuNianFragment.class,
                LiuNianFragment.createArgs(fragment.infoProvider.personId));
    }
}
