/*
 * Acts only when an animation ends, setting the fragment's promptView to GONE so it no longer
 * takes layout space. Start and repeat are ignored.
 */
package oms.mmc.lingqian.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the shake prompt once it has faded out.
 */
final class PromptFadeListener implements Animation.AnimationListener {
	final PlayFragment fragment;

	PromptFadeListener(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.promptView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
