/*
 * Dialog listing the query periods from zeri_chaxun_zhouqi. A tap sends the row index to the
 * public listener; until the caller sets that listener, taps do nothing.
 */
package oms.mmc.fortunetelling.tools.zeri.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import oms.mmc.lingji.plug.R;

/**
 * Lists the query periods (zeri_chaxun_zhouqi); a tap reports its index to the listener.
 */
public class ZhouqiPickerDialog extends Dialog implements AdapterView.OnItemClickListener {
    public ZhouqiSelectListener listener;

    public ZhouqiPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.zeri_chaxun_zhouqi_dialog_layout);
        ListView listView = (ListView) findViewById(R.id.zeri_zhouqi_listview);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.zeri_chaxun_zhouqi_listview_item,
                context.getResources().getStringArray(R.array.zeri_chaxun_zhouqi)));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // If this index is passed on as queryDays' periodIndex, row 0 covers 7 days and row 3
            // covers 90.
            listener.onZhouqiSelected(position);
        }
    }
}
