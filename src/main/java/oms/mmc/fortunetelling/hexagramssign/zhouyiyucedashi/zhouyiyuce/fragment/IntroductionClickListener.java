/*
 * Each click creates a new InfoFragment and asks the EntryFragment to show it, with null as the
 * second argument.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;

/** Opens the information page. */
final class IntroductionClickListener implements View.OnClickListener {
	final EntryFragment fragment;

	IntroductionClickListener(EntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showFragment(new InfoFragment(), null);
	}
}
