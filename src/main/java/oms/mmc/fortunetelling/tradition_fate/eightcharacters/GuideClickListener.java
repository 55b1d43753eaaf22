/*
 * Click handler holding the guide's HighLightView and dismissing that view when clicked; it keeps
 * no state beyond the references given at construction.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import android.view.View;

import oms.mmc.lib_highlight.HighLightView;

/** A tap on the first-run guide's tip closes the guide. */
final class GuideClickListener implements View.OnClickListener {
    private final ChoiceActivity activity;
    private final HighLightView highLightView;

    GuideClickListener(ChoiceActivity activity, HighLightView highLightView) {
        this.activity = activity;
        this.highLightView = highLightView;
    }

    @Override
    public void onClick(View v) {
        highLightView.dismiss();
    }
}
