package oms.mmc.lingqian.fragment;

/**
 * Once the scene is up: sets the sound switch to the kept choice (on at first), which turns the
 * shake sound on through the switch's listener.
 */
final class ShowGuideTask implements Runnable {
	final PlayFragment fragment;

	ShowGuideTask(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.soundSwitch.setChecked(fragment.prefs.getBoolean("sound", true));
	}
}
