/*
 * Dialog listing the zeri_yiji_list matters beside a radio button. Tapping a matter reports
 * whether the 宜 button is checked, together with the matter's text. The dialog does not close
 * itself when a matter is picked.
 */
package oms.mmc.fortunetelling.tools.zeri.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import oms.mmc.lingji.plug.R;

/**
 * A 宜/忌 switch over the list of matters (zeri_yiji_list); a tap on a matter reports both.
 */
public class ShixiangPickerDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Set by the caller after construction; while it is null, taps are ignored.
     */
    public YiJiSelectListener listener;
    private final RadioButton yiButton;

    public ShixiangPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.zeri_chaxun_shixiang_dialog_layout);
        yiButton = (RadioButton) findViewById(R.id.zeri_shixiang_yi);
        ListView listView = (ListView) findViewById(R.id.zeri_shixiang_listview);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.zeri_chaxun_shixiang_listview_item,
                context.getResources().getStringArray(R.array.zeri_yiji_list)));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The ArrayAdapter holds Strings, so the cast holds. When the yi button is unchecked,
            // false (忌) is reported.
            listener.onYiJiSelected(yiButton.isChecked(), (String) parent.getItemAtPosition(position));
        }
    }
}
