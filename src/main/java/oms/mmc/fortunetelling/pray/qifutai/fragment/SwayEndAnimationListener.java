/*
 * At the end of an animation it listens to, calls MainQifuFragment.access$1800 with false while
 * xiangStatus is 0, then starts the fragment's blingFadeAnim2 on three image views; start and
 * repeat do nothing.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 动画结束后启动另一段飘动动画
 */
final class SwayEndAnimationListener implements Animation.AnimationListener {

    /**
     * The fragment's xiangStatus and blingFadeAnim2 are read on each end, so their current values
     * apply, not those at construction.
     */
    private final MainQifuFragment fragment;
    private final ImageView firstView;
    private final ImageView secondView;
    private final ImageView thirdView;

    SwayEndAnimationListener(final MainQifuFragment fragment, final ImageView firstView, final ImageView secondView, final ImageView thirdView) {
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
        // While xiangStatus is 0, every sway end also hides the bling (showBling(false)).
        if (fragment.xiangStatus == 0) {
            MainQifuFragment.access$1800(fragment, false);
        }
        // All three views get the same Animation object, where AlternateSwayAnimationListener uses
        // blingFadeAnim1 instead.
        firstView.startAnimation(fragment.blingFadeAnim2);
        secondView.startAnimation(fragment.blingFadeAnim2);
        thirdView.startAnimation(fragment.blingFadeAnim2);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }
}
