/*
 * Shows stored couple records as one line each, with the male name and the female name placed on
 * either side of a heart.
 */
package com.velviria.mmconline.data.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velviria.mmconline.R;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;

/** Rows of stored couples ("男名 ♥ 女名") in the given row layout. */
public class RecordAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    /**
     * Public and replaceable; getCount treats null as empty.
     */
    public List<RecordMap> records = new ArrayList<RecordMap>();

    public RecordAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        // Both names start empty, so a record without one gender shows an empty side instead of
        // null.
        String male = "", female = "";
        // Gender 0 fills the female name and any other value fills the male name; with two persons
        // of the same gender, the later one overwrites the earlier.
        for (PersonMap p : records.get(position).getPersons()) {
            if (p.getGender() == 0) {
                female = p.getName();
            } else {
                male = p.getName();
            }
        }
        ((TextView) row.findViewById(R.id.com_velviria_online_item_name)).setText(male + " ♥ " + female);
        return row;
    }
}
