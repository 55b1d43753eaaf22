/*
 * Reacts to flips of the detail screen's flip layout by showing a guide image and switching the
 * text editor. At flip start it may show the guide and mask and record that in shared preferences,
 * then hides the edit scroll. At flip end it shows the edit scroll again when the layout is
 * flipped. The activity's editing flag is kept in step with the edit scroll's visibility in both
 * callbacks.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import oms.mmc.FortuneBag.UI.View.OnGuideVisibilityListener;
import oms.mmc.FortuneBag.util.FirstRunChecker;
import oms.mmc.lingji.plug.R;

final class BagDetailGuideListener implements OnGuideVisibilityListener {
    final BagDetailOfMeActivity activity;
    BagDetailGuideListener(BagDetailOfMeActivity bagdetailofmeactivity)
    {
        super();
        activity = bagdetailofmeactivity;
    }

    @Override
    public final void onFlipStart() {
        // The guide appears only when the flip starts from the unflipped side and FirstRunChecker
        // reports a first run.
        if (!activity.flipLayout.flipped && FirstRunChecker.isFirstRun(activity)) {
            activity.guideImage.setImageResource(R.drawable.fortunebag_yindao2);
            activity.guideImage.setVisibility(View.VISIBLE);
            activity.maskView.setVisibility(View.VISIBLE);
            Context context = activity;
            if (context instanceof Activity) {
                context = ((Activity) context).getApplication();
            }
            // Writes isFirstYindao as false under the ljms_rbys_pre preferences; apply saves in
            // the background without blocking the flip.
            SharedPreferences settings = context.getSharedPreferences("ljms_rbys_pre", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirstYindao", false);
            editor.apply();
        }
        if (activity.editScroll.getVisibility() == View.VISIBLE) {
            activity.editScroll.setVisibility(View.GONE);
            activity.editing = false;
        }
    }

    @Override
    public final void onFlipEnd() {
        // Reads flipped after the flip finishes, so the editor is shown only when the layout has
        // ended on the flipped side.
        if (activity.flipLayout.flipped) {
            activity.editScroll.setVisibility(View.VISIBLE);
            activity.editing = true;
        }
    }
}
