package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;

/** Shows the save button greyed out: the cast is already saved. */
final class SaveDisabledUiRunnable implements Runnable {
	final ResultLoader loader;

	SaveDisabledUiRunnable(ResultLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.saveButton.setVisibility(View.VISIBLE);
		loader.saveButton.setEnabled(false);
		loader.saveButton.getBackground().setAlpha(80);
	}
}
