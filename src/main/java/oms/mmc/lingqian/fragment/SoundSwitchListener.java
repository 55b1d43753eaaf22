package oms.mmc.lingqian.fragment;

import android.os.Bundle;
import android.widget.CompoundButton;

/**
 * The sound switch: tells the scene to play the shake sound or not, and keeps the choice
 * (preferences hdxlq, key "sound").
 */
final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final PlayFragment fragment;

	SoundSwitchListener(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Bundle data = new Bundle();
		data.putBoolean("switch", isChecked);
		fragment.listener.sendAction("ACTION_SOUND_SWITCH", data);
		fragment.prefs.edit().putBoolean("sound", isChecked).apply();
	}
}
