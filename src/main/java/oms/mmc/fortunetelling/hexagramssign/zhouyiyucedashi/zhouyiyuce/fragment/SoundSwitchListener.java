/*
 * Sound switch handler: switching on replaces the PlayFragment's soundPlayer with a new, looping
 * player, and switching off stops the current one.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

import oms.mmc.lingji.plug.R;

/** The sound switch: on plays the coin sound in a loop, off stops it. */
final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final PlayFragment fragment;

	SoundSwitchListener(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			if (fragment.soundPlayer != null) {
				// The earlier player is released first, so each switch-on leaves at most one
				// MediaPlayer held.
				fragment.soundPlayer.release();
			}
			fragment.soundPlayer = MediaPlayer.create(fragment.getActivity(), R.raw.zyyc_toss);
			// MediaPlayer.create returns null when the sound cannot be prepared, so the field can
			// stay null.
			if (fragment.soundPlayer != null) {
				fragment.soundPlayer.setLooping(true);
				fragment.soundPlayer.start();
			}
		} else if (fragment.soundPlayer != null) {
			// Stopped but not released: a stopped player cannot just start again, which is why
			// switching on always creates a new one.
			fragment.soundPlayer.stop();
		}
	}
}
