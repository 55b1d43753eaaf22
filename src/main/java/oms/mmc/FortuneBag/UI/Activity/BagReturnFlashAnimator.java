/*
 * Self-reposting Runnable that drives the return screen's fire image. Every 200 ms it checks
 * whether the alpha or scale step is done and more than 3000 ms have passed since startTime; if
 * so, it stops and reports returnFail. Otherwise, while backEnabled is set, it starts the fire
 * animation and notifies the activity.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.graphics.drawable.AnimationDrawable;

final class BagReturnFlashAnimator implements Runnable {
    final BagReturnActivity activity;
    float alpha;

    BagReturnFlashAnimator(BagReturnActivity activity) {
        this.activity = activity;

        alpha = 0.1F;
    }


    @Override
    public final void run() {
        // If both flags are set, alpha wins and returnFail gets 0; scale alone gives 1.
        if ((activity.alphaDone || activity.scaleDone) && System.currentTimeMillis() - activity.startTime > 3000L) {
            if (activity.alphaDone) {
                // Removing pending callbacks before returning ends the 200 ms loop, because this
                // run does not repost.
                activity.fireImage.removeCallbacks(this);
                activity.returnFail(0);
                return;
            }
            if (activity.scaleDone) {
                activity.fireImage.removeCallbacks(this);
                activity.returnFail(1);
                return;
            }
        }
        System.out.println("野火在摇曳");
        if (activity.backEnabled) {
            // The fire image's drawable must be an AnimationDrawable, or this cast throws.
            AnimationDrawable ad = (AnimationDrawable) activity.fireImage.getDrawable();
            if (ad != null) {
                ad.start();
                // This is called on every tick while backEnabled is set, not only the first time.
                activity.onFireAnimationStarted();
            }
        }

        activity.fireImage.postDelayed(this, 200L);
    }
}
