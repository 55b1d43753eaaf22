/*
 * Opens a day detail dialog for the tapped result row.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import oms.mmc.fortunetelling.tools.zeri.dialog.DayDetailDialog;

/**
 * 宜忌黄历详情Dialog
 */
final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final JiriChaxunFragment fragment;

    ResultItemClickListener(JiriChaxunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list item is a time in milliseconds, unboxed from Long and turned into a Calendar.
        // The new dialog replaces any earlier one held in the fragment's detailDialog field.
        long time = (Long) parent.getItemAtPosition(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        fragment.detailDialog = new DayDetailDialog(fragment.getActivity(), calendar);
        fragment.detailDialog.show();
    }
}
