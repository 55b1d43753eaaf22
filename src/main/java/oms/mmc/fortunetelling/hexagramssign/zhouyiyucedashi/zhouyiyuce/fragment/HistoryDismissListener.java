/*
 * Closes the cursor first and then the database it reads from. After that, any further use of
 * either object through this adapter fails.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.DialogInterface;

/** Closing the history dialog closes its cursor and database. */
final class HistoryDismissListener implements DialogInterface.OnDismissListener {
	final HistoryAdapter adapter;

	HistoryDismissListener(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		adapter.cursor.close();
		adapter.historyDb.close();
	}
}
