/*
 * Makes the loader's save button visible and clickable, with its background fully opaque (alpha
 * 255 rather than the 80 used by the disabled state).
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;

/** Shows the save button, usable. */
final class SaveEnabledUiRunnable implements Runnable {
	final ResultLoader loader;

	SaveEnabledUiRunnable(ResultLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.saveButton.setVisibility(View.VISIBLE);
		loader.saveButton.setEnabled(true);
		loader.saveButton.getBackground().setAlpha(255);
	}
}
