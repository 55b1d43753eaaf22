/*
 * Adapts a list of epoch-millisecond day stamps to list rows. Each row shows a formatted
 * year-month-day string and a weekday name. Rows are inflated once and then reused through
 * convertView.
 */
package oms.mmc.fortunetelling.tools.zeri.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * The found days (epoch milliseconds): date and weekday per row.
 */
public class ResultAdapter extends BaseAdapter {
    /**
     * This field is read on every getCount and getView call, so the adapter shows whatever list it
     * holds at that moment.
     */
    public List<Long> dataList;
    private final Context context;
    private final String[] weekdays;

    public ResultAdapter(Context context, List<Long> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Loaded once and indexed by Calendar.DAY_OF_WEEK minus one. It therefore needs seven
        // entries, beginning with Sunday (DAY_OF_WEEK 1 maps to index 0).
        weekdays = context.getResources().getStringArray(R.array.zeri_weekday);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zeri_yiji_time_result_listview_item, parent, false);
        }
        // Uses the device's default time zone, so the same millisecond value can show a different
        // date on a device set to another zone.
        Calendar c = Calendar.getInstance();
        // MONTH is zero-based, hence the +1 when formatting: 15 March gives MONTH 2, which is
        // shown as 3.
        c.setTimeInMillis(dataList.get(position));
        ((TextView) convertView.findViewById(R.id.zeri_result_date)).setText(context.getString(R.string.zeri_day_title,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        ((TextView) convertView.findViewById(R.id.zeri_result_weekday)).setText(weekdays[c.get(Calendar.DAY_OF_WEEK) - 1]);
        return convertView;
    }
}
