/*
 * List adapter over rows of the "yaoHistory" database, read through a Cursor and shown newest
 * first. The constructor queries the database and wires a dismiss listener to the dialog and an
 * item-click listener to the list, and those listeners read this adapter's cursor, dialog and
 * host. Each row shows a title, a name from the fragment's titles array and a formatted time, plus
 * a button bound to its cursor position.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.db.HistoryDatabase;
import oms.mmc.lingji.plug.R;

final class HistoryAdapter extends BaseAdapter {
	final HistoryClickListener host;
	final ListView listView;
	final AlertDialog dialog;
	/**
	 * Replaced on every notifyDataSetChanged; the item-click listener moves this cursor itself, so
	 * its current row is not stable between calls.
	 */
	Cursor cursor;
	HistoryDatabase historyDb;

	HistoryAdapter(HistoryClickListener host, AlertDialog dialog,
			ListView listView) {
		this.historyDb = new HistoryDatabase(host.fragment.getActivity(),
				"yaoHistory");
		this.cursor = historyDb.query();
		this.host = host;
		this.dialog = dialog;
		this.listView = listView;
		this.dialog.setOnDismissListener(new HistoryDismissListener(this));
		this.listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	public int getCount() {
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Newest entries are shown first
		int pos = getCount() - 1 - position;
		// Example: with 5 rows, list position 0 reads cursor row 4 and position 4 reads row 0.
		HistoryViewHolder itemClass;
		if (convertView == null) {
			itemClass = new HistoryViewHolder(this);
			LayoutInflater inflater = host.fragment.getActivity()
					.getLayoutInflater();
			// The item layout's child order is relied on: the first child holds a nested layout
			// with title then name, followed by the time view, and the second child is the button,
			// so reordering the XML breaks these casts.
			LinearLayout itemLayout = (LinearLayout) inflater.inflate(
					R.layout.zyyc_item_history_dialog, null);
			LinearLayout linearlayout = (LinearLayout) itemLayout
					.getChildAt(0);
			LinearLayout linearLayout2 = (LinearLayout) linearlayout
					.getChildAt(0);
			itemClass.titleView = (TextView) linearLayout2.getChildAt(0);
			itemClass.nameView = (TextView) linearLayout2.getChildAt(1);
			itemClass.timeView = (TextView) linearlayout.getChildAt(1);
			itemClass.button = (Button) itemLayout.getChildAt(1);

			itemLayout.setTag(itemClass);
			convertView = itemLayout;
		} else {
			itemClass = (HistoryViewHolder) convertView.getTag();
		}

		cursor.moveToPosition(pos);
		// Column 3 is the title, column 1 indexes titles and must be in range, and column 2
		// is epoch milliseconds.
		itemClass.titleView.setText(cursor.getString(3));
		// Column 1 must be a valid index into the fragment's titles array or this throws
		// ArrayIndexOutOfBoundsException.
		itemClass.nameView.setText(host.fragment.titles[cursor.getInt(1)]);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(cursor.getLong(2));
		// MONTH is zero-based, hence the +1; fields are not zero-padded, so 9:05 shows as 9 and 5
		// with the unit strings between them.
		itemClass.timeView.setText(calendar.get(Calendar.YEAR)
				+ host.fragment.getString(R.string.zyyc_time_year)
				+ (calendar.get(Calendar.MONTH) + 1)
				+ host.fragment.getString(R.string.zyyc_time_month)
				+ calendar.get(Calendar.DATE)
				+ host.fragment.getString(R.string.zyyc_time_date)
				+ calendar.get(Calendar.HOUR_OF_DAY)
				+ host.fragment.getString(R.string.zyyc_time_hour)
				+ calendar.get(Calendar.MINUTE)
				+ host.fragment.getString(R.string.zyyc_time_minute));

		// A new listener is set on every bind so a recycled row gets its current reversed
		// position, not the one it was first built for.
		itemClass.button.setOnClickListener(new HistoryButtonClickListener(this, pos));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Re-querying before calling super means observers see getCount already reflecting the new
		// cursor.
		cursor = historyDb.query();
		super.notifyDataSetChanged();
	}
}
