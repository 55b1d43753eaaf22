/*
 * When an animation it listens to ends, restarts the fragment's blingFadeAnim1 on three image
 * views, first calling MainQifuFragment.access$1800 with false if the fragment's xiangStatus is 0
 * at that moment. Only the end event does any work; the start and repeat callbacks are empty.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 动画结束后启动另一段飘动动画
 */
final class AlternateSwayAnimationListener implements Animation.AnimationListener {

    private final MainQifuFragment fragment;
    private final ImageView firstView;
    private final ImageView secondView;
    private final ImageView thirdView;

    AlternateSwayAnimationListener(final MainQifuFragment fragment, final ImageView firstView, final ImageView secondView, final ImageView thirdView) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // xiangStatus 0 hides the bling (showBling(false)) on every end, as the forward listener does.
        if (fragment.xiangStatus == 0) {
            MainQifuFragment.access$1800(fragment, false);
        }
        // All three views are handed the same Animation object taken from the fragment, whereas
        // SwayEndAnimationListener hands them blingFadeAnim2.
        firstView.startAnimation(fragment.blingFadeAnim1);
        secondView.startAnimation(fragment.blingFadeAnim1);
        thirdView.startAnimation(fragment.blingFadeAnim1);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
