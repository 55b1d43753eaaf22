/*
 * Passes every click on the view it is attached to straight to EntryFragment.openFate.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;

/** Opens the talisman module. */
final class DadefuClickListener implements View.OnClickListener {
	final EntryFragment fragment;

	DadefuClickListener(EntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openFate();
	}
}
