/*
 * Delete handler for one history row. It moves the adapter's shared cursor to this row, reads the
 * row's id, deletes that id through the adapter's database, closes the cursor and then tells the
 * adapter its data changed.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.view.View;

/** Deletes the row at a cursor position, then refreshes the list. */
final class HistoryButtonClickListener implements View.OnClickListener {
	final HistoryAdapter adapter;
	final int position;

	HistoryButtonClickListener(HistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.cursor.moveToPosition(position);
		// Index 4 is the cursor's fifth column. It is read as text and bound as the "_id = ?"
		// argument.
		String id = adapter.cursor.getString(4);
		adapter.historyDb.database.delete(adapter.historyDb.tableName, "_id = ?", new String[]{id});
		adapter.cursor.close();
		adapter.notifyDataSetChanged();
	}
}
