/*
 * Shows stored persons as rows of a layout the caller chooses. The static bind method writes a
 * person's name with a gender suffix and birth date and hour into any row, and PersonAdapter
 * reuses it for its own list.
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
import java.util.Calendar;
import java.util.List;

import oms.mmc.user.PersonMap;
import oms.mmc.util.DateFormatUtil;

/** Rows of stored persons (name, gender, birth) in the given row layout. */
public class PersonListAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    /**
     * Public and replaceable; getCount treats null as empty, but getItem and getView would then
     * throw.
     */
    public List<PersonMap> items = new ArrayList<PersonMap>();

    public PersonListAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        bind(context, row, items.get(position));
        return row;
    }

    /**
     * Any layout used must contain both the name and birth TextViews, or the cast setText call
     * fails on null. Gender 0 gets the first suffix and any other value the second.
     */
    static void bind(Context context, View row, PersonMap person) {
        // Calendar months start at 0, so 1 is added below: a March birth has MONTH 2 and is shown
        // as 3.
        Calendar c = person.getCalendar();
        ((TextView) row.findViewById(R.id.com_velviria_online_item_name)).setText(person.getName()
                + (person.getGender() == 0 ? "（女）" : "（男）"));
        ((TextView) row.findViewById(R.id.com_velviria_online_item_birth)).setText(DateFormatUtil.format(context,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY)));
    }
}
