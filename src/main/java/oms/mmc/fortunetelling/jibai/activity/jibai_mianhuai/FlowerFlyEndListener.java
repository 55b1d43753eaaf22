/*
 * Runs the third stage of the offering animation once the package scale-and-shake set ends. It
 * shows the animation container and the third halo, then starts two sets stored on the fragment: a
 * 3.5 s set that turns the outer halo one full turn while the inner halo pulses, and a 1.5 s set
 * that flies the flower, incense, fruit and wine views out from the flower's resting translation
 * into a row, enlarging them threefold while the third halo fades in. Storing both on the fragment
 * lets onDestroy cancel them, and the end of the halo set passes to HideViewsAnimatorListener.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import oms.mmc.fortunetelling.jibai.util.CommonUtil;

final class FlowerFlyEndListener implements Animator.AnimatorListener {
    final JiBaiMianHuaiFragment fragment;

    FlowerFlyEndListener(JiBaiMianHuaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.animContainer.setVisibility(View.VISIBLE);
        // haloThirdView becomes visible here, but its alpha animation in the flight set starts at
        // 0, so it fades in rather than popping in.
        this.fragment.haloThirdView.setVisibility(View.VISIBLE);
        ObjectAnimator outerRotation = ObjectAnimator.ofFloat(this.fragment.haloOuterView, "rotation", new float[]{0.0F, 360.0F});
        // Evenly spaced values over the 3500 ms set, so the pulse 1 → 1.3 → 0.5 → 1 spends about
        // 1167 ms on each segment.
        ObjectAnimator innerScaleX = ObjectAnimator.ofFloat(this.fragment.haloInnerView, "scaleX", new float[]{1.0F, 1.3F, 0.5F, 1.0F});
        ObjectAnimator innerScaleY = ObjectAnimator.ofFloat(this.fragment.haloInnerView, "scaleY", new float[]{1.0F, 1.3F, 0.5F, 1.0F});
        this.fragment.haloSpinSet = new AnimatorSet();
        this.fragment.haloSpinSet.play(outerRotation).with(innerScaleX).with(innerScaleY);
        this.fragment.haloSpinSet.setDuration(3500L);
        this.fragment.haloSpinSet.start();
        // Horizontal targets are -75, -25, +25 and +75 before dp2px for flower, incense, fruit and
        // wine, so the four end in a row with equal 50-unit gaps, centred on zero translation.
        float farX = CommonUtil.dp2px(this.fragment.getActivity(), 75.0F);
        float nearX = CommonUtil.dp2px(this.fragment.getActivity(), 25.0F);
        float riseY = CommonUtil.dp2px(this.fragment.getActivity(), 83.0F);
        float peakY = CommonUtil.dp2px(this.fragment.getActivity(), 85.0F);
        float dipY = CommonUtil.dp2px(this.fragment.getActivity(), 63.0F);
        ObjectAnimator flowerX = ObjectAnimator.ofFloat(this.fragment.animFlowerView, "translationX", new float[]{this.fragment.flowerStartX, -farX});
        // The five Y values are evenly spaced over 1500 ms, 375 ms per step: rise to -83, on to
        // -85, drop back to -63, then settle at -83 (values before dp2px). The accelerate
        // interpolator set below bends timing across the whole path, not each step.
        ObjectAnimator flowerY = ObjectAnimator.ofFloat(this.fragment.animFlowerView, "translationY", new float[]{this.fragment.flowerStartY, -riseY, -peakY, -dipY, -riseY});
        ObjectAnimator flowerScaleX = ObjectAnimator.ofFloat(this.fragment.animFlowerView, "scaleX", new float[]{1.0F, 3.0F});
        ObjectAnimator flowerScaleY = ObjectAnimator.ofFloat(this.fragment.animFlowerView, "scaleY", new float[]{1.0F, 3.0F});
        flowerX.setInterpolator(new AccelerateInterpolator());
        flowerY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator xiangX = ObjectAnimator.ofFloat(this.fragment.animXiangView, "translationX", new float[]{this.fragment.flowerStartX, -nearX});
        ObjectAnimator xiangY = ObjectAnimator.ofFloat(this.fragment.animXiangView, "translationY", new float[]{this.fragment.flowerStartY, -riseY, -peakY, -dipY, -riseY});
        ObjectAnimator xiangScaleX = ObjectAnimator.ofFloat(this.fragment.animXiangView, "scaleX", new float[]{1.0F, 3.0F});
        ObjectAnimator xiangScaleY = ObjectAnimator.ofFloat(this.fragment.animXiangView, "scaleY", new float[]{1.0F, 3.0F});
        xiangX.setInterpolator(new AccelerateInterpolator());
        xiangY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator fruitX = ObjectAnimator.ofFloat(this.fragment.animFruitView, "translationX", new float[]{this.fragment.flowerStartX, nearX});
        ObjectAnimator fruitY = ObjectAnimator.ofFloat(this.fragment.animFruitView, "translationY", new float[]{this.fragment.flowerStartY, -riseY, -peakY, -dipY, -riseY});
        ObjectAnimator fruitScaleX = ObjectAnimator.ofFloat(this.fragment.animFruitView, "scaleX", new float[]{1.0F, 3.0F});
        ObjectAnimator fruitScaleY = ObjectAnimator.ofFloat(this.fragment.animFruitView, "scaleY", new float[]{1.0F, 3.0F});
        fruitX.setInterpolator(new AccelerateInterpolator());
        fruitY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator wineX = ObjectAnimator.ofFloat(this.fragment.animWineView, "translationX", new float[]{this.fragment.flowerStartX, farX});
        ObjectAnimator wineY = ObjectAnimator.ofFloat(this.fragment.animWineView, "translationY", new float[]{this.fragment.flowerStartY, -riseY, -peakY, -dipY, -riseY});
        ObjectAnimator wineScaleX = ObjectAnimator.ofFloat(this.fragment.animWineView, "scaleX", new float[]{1.0F, 3.0F});
        ObjectAnimator wineScaleY = ObjectAnimator.ofFloat(this.fragment.animWineView, "scaleY", new float[]{1.0F, 3.0F});
        wineX.setInterpolator(new AccelerateInterpolator());
        wineY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator haloAlpha = ObjectAnimator.ofFloat(this.fragment.haloThirdView, "alpha", new float[]{0.0F, 1.0F});
        haloAlpha.setInterpolator(new AccelerateInterpolator());
        this.fragment.flowerFlySet = new AnimatorSet();
        // Each play call starts from an animator already placed in the set, so the five chains
        // join into one group and all 17 animators begin together; setDuration on the set then
        // gives every one of them 1500 ms.
        this.fragment.flowerFlySet.play(flowerX).with(flowerY).with(flowerScaleX).with(flowerScaleY);
        this.fragment.flowerFlySet.play(flowerScaleY).with(xiangX).with(xiangY).with(xiangScaleX).with(xiangScaleY);
        this.fragment.flowerFlySet.play(xiangScaleY).with(fruitX).with(fruitY).with(fruitScaleX).with(fruitScaleY);
        this.fragment.flowerFlySet.play(fruitScaleY).with(wineX).with(wineY).with(wineScaleX).with(wineScaleY);
        this.fragment.flowerFlySet.play(wineScaleY).with(haloAlpha);
        this.fragment.flowerFlySet.setDuration(1500L);
        this.fragment.flowerFlySet.start();
        // Added after start, the listener still gets the end callback; it fires when the 3.5 s
        // halo set finishes, well after the 1.5 s flight has ended.
        this.fragment.haloSpinSet.addListener(new HideViewsAnimatorListener(this.fragment));
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
