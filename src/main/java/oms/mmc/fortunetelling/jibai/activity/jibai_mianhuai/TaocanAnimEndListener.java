/*
 * Runs the second stage of the offering animation when the fragment's 1.5 s package-icon wobble
 * ends. It shows both halo views and builds the fragment's taocanSet: the package icon grows from
 * 0 to full size while the inner and outer halos grow from 0.1, then the icon shakes by ±6
 * degrees. When that set ends, FlowerFlyEndListener starts the next stage.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import oms.mmc.lingji.plug.R;

final class TaocanAnimEndListener implements Animator.AnimatorListener {
    final JiBaiMianHuaiFragment fragment;

    TaocanAnimEndListener(JiBaiMianHuaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.haloInnerView.setVisibility(View.VISIBLE);
        this.fragment.haloOuterView.setVisibility(View.VISIBLE);
        ObjectAnimator taocanScaleX = ObjectAnimator.ofFloat(this.fragment.taocanView, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator taocanScaleY = ObjectAnimator.ofFloat(this.fragment.taocanView, "scaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator innerScaleX = ObjectAnimator.ofFloat(this.fragment.haloInnerView, "scaleX", new float[]{0.1F, 1.0F});
        ObjectAnimator innerScaleY = ObjectAnimator.ofFloat(this.fragment.haloInnerView, "scaleY", new float[]{0.1F, 1.0F});
        ObjectAnimator outerScaleX = ObjectAnimator.ofFloat(this.fragment.haloOuterView, "scaleX", new float[]{0.1F, 1.0F});
        ObjectAnimator outerScaleY = ObjectAnimator.ofFloat(this.fragment.haloOuterView, "scaleY", new float[]{0.1F, 1.0F});
        View taocan = this.fragment.taocanView;
        taocan.getResources().getDimensionPixelOffset(R.dimen.jibai_mian_item_space);
        ObjectAnimator shake = ObjectAnimator.ofPropertyValuesHolder(taocan, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe(View.ROTATION, new Keyframe[]{Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.1F, -6.0F), Keyframe.ofFloat(0.2F, -6.0F), Keyframe.ofFloat(0.3F, 6.0F), Keyframe.ofFloat(0.4F, -6.0F), Keyframe.ofFloat(0.5F, 6.0F), Keyframe.ofFloat(0.6F, -6.0F), Keyframe.ofFloat(0.7F, 6.0F), Keyframe.ofFloat(0.8F, -6.0F), Keyframe.ofFloat(0.9F, 6.0F), Keyframe.ofFloat(1.0F, 0.0F)})});
        shake.setDuration(500L);
        this.fragment.taocanSet = new AnimatorSet();
        // These play/with links all share one start, so the six scale animators begin together;
        // the shake is placed after outerScaleY, which puts it after the whole scale group.
        this.fragment.taocanSet.play(taocanScaleX).with(taocanScaleY);
        this.fragment.taocanSet.play(taocanScaleY).with(innerScaleX);
        this.fragment.taocanSet.play(innerScaleX).with(innerScaleY);
        this.fragment.taocanSet.play(innerScaleY).with(outerScaleX);
        this.fragment.taocanSet.play(outerScaleX).with(outerScaleY);
        this.fragment.taocanSet.play(shake).after(outerScaleY);
        // The set's 2000 ms applies to each child, the shake included, so growing takes 2 s and
        // the shake another 2 s, with keyframes 200 ms apart: about 4 s before the next stage.
        this.fragment.taocanSet.setDuration(2000L);
        this.fragment.taocanSet.start();
        this.fragment.taocanSet.addListener(new FlowerFlyEndListener(this.fragment));
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
