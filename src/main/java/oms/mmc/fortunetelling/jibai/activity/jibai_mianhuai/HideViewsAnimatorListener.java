/*
 * Runs when the animation this listener is attached to ends. It hides the fragment's halo,
 * animation and package views, then shows the offerings for the fragment's packageId through the
 * presenter. Finally it asks the interaction listener, if one is set, to close the page.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.animation.Animator;
import android.view.View;

final class HideViewsAnimatorListener implements Animator.AnimatorListener {
    final JiBaiMianHuaiFragment fragment;

    HideViewsAnimatorListener(JiBaiMianHuaiFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        fragment.haloInnerView.setVisibility(View.GONE);
        fragment.haloOuterView.setVisibility(View.GONE);
        fragment.haloThirdView.setVisibility(View.GONE);
        fragment.animContainer.setVisibility(View.GONE);
        fragment.taocanView.setVisibility(View.GONE);
        fragment.animRoot.setVisibility(View.GONE);
        // Despite its name, setMissId is given a package id here; it loads that package's
        // offerings and shows them.
        fragment.presenter.setMissId(fragment.packageId);
        // With no listener the views stay hidden and the page stays open.
        if (fragment.interactionListener != null) {
            fragment.interactionListener.finishPage();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
