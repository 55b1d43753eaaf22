/*
 * Clickable text span that opens MingPanFragment in FragmentDisplayActivity, with arguments built
 * from the personId of its LiuNianDetailPagerFragment.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * A link on a 流年 page to the person's natal chart (先天命盘).
 */
class XianTianLinkSpan extends ClickableSpan {
    private final LiuNianDetailPagerFragment fragment;

    XianTianLinkSpan(LiuNianDetailPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // The person id is read when the span is clicked, not when it is built.
        FragmentDisplayActivity.startFragment(fragment.getActivity(), MingPanFragment.class,
                MingPanFragment.createArguments(fragment.personId));
    }
}
