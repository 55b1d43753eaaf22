/*
 * Opens the history dialog from the entry screen. It inflates the history layout and sizes the
 * list to three fifths of the display height. It then wires the close button and a HistoryAdapter
 * that both receive the dialog, and shows the dialog.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import oms.mmc.lingji.plug.R;

final class HistoryClickListener implements View.OnClickListener {
	final EntryFragment fragment;

	HistoryClickListener(EntryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		//选择历史记录
		final AlertDialog ad = new AlertDialog.Builder(fragment.getActivity()).create();
		LinearLayout layout = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.zyyc_history_dialog, null);
		ListView listView = (ListView) layout.findViewById(R.id.lv_history);
		// Integer math divides first, so a 1920 px display gives 1920 / 5 * 3 = 1152 px.
		listView.getLayoutParams().height = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight() / 5 * 3;
		layout.updateViewLayout(listView, listView.getLayoutParams());
		layout.findViewById(R.id.bt_close).setOnClickListener(new HistoryCloseListener(this, ad));
		listView.setAdapter(new HistoryAdapter(this, ad, listView));
		ad.show();
		ad.setContentView(layout);
	}
}
