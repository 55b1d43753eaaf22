/*
 * Close-button handler for the history dialog: a click dismisses the AlertDialog it was given when
 * it was built.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.AlertDialog;
import android.view.View;

final class HistoryCloseListener implements View.OnClickListener {
	final HistoryClickListener host;
	final AlertDialog dialog;

	HistoryCloseListener(HistoryClickListener host, AlertDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
