package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;

/**
 * A tap on a guide page closes the guide.
 */
class GuideItemCallback implements View.OnClickListener {
    private final GuideFragment fragment;

    GuideItemCallback(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
    }
}
