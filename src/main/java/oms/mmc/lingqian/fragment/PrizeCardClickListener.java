package oms.mmc.lingqian.fragment;

import android.view.View;

/**
 * The prize card refreshes the signed-in user, then opens the prize page.
 */
final class PrizeCardClickListener implements View.OnClickListener {
	final ResultFragment fragment;

	PrizeCardClickListener(ResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshUser();
		fragment.openWebPage(fragment.prizeUrl);
	}
}
