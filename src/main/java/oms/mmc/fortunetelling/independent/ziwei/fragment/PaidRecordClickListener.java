/*
 * On click, shows a dialog titled with the paid-record string that lists the effectiveMonth of
 * each record in the given list, in list order, with no listener on the rows.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.payment.LiuyueDetailData;
import oms.mmc.lingji.plug.R;

/** Lists the person's bought 流月 ranges. */
class PaidRecordClickListener implements View.OnClickListener {
    private final LiuYueFragment fragment;
    private final List<LiuyueDetailData> records;

    PaidRecordClickListener(LiuYueFragment fragment, List<LiuyueDetailData> records) {
        this.fragment = fragment;
        this.records = records;
    }

    @Override
    public void onClick(View v) {
        // One row per record, so an empty list gives a dialog with its title and no rows.
        String[] items = new String[records.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = records.get(i).effectiveMonth;
        }
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.ziwei_plug_liuri_paid_record_month)
                .setItems(items, null).show();
    }
}
