/*
 * Opens the fragment's prizeUrl page on a tap; unlike PrizeCardClickListener, it does not refresh
 * the user first.
 */
package oms.mmc.lingqian.fragment;

import android.view.View;

/**
 * The prize entry opens the prize page.
 */
final class PrizeEntryClickListener implements View.OnClickListener {
	final ResultFragment fragment;

	PrizeEntryClickListener(ResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openWebPage(fragment.prizeUrl);
	}
}
