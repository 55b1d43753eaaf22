/*
 * Hides the hub's score text when its animation ends, so the "+points" shown after a prayer does
 * not stay on screen.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import android.view.View;
import android.view.animation.Animation;

/** The "+points" text over the hub's score rises and then hides. */
public final class ScoreAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    final int score;

    public ScoreAnimationListener(MainActivity activity, int score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the text's space in the layout, so nothing beside it
        // shifts.
        activity.scoreText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
