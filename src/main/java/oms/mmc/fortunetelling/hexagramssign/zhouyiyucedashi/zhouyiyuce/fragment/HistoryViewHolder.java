/*
 * Plain holder with no logic. The four view fields start as null and are filled in by whoever
 * builds the row.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.widget.Button;
import android.widget.TextView;

/** The views of one history row. */
final class HistoryViewHolder {
	final HistoryAdapter adapter;
	TextView titleView;
	TextView nameView;
	TextView timeView;
	Button button;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
