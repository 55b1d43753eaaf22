/*
 * Lists saved persons in a ListView. Callers fill the public items list, and the adapter draws
 * each entry as a row showing name, sex and birth hour, reusing recycled rows.
 */
package oms.mmc.vippackage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.model.PersonItem;

/** The VIP persons: name, sex and birth time. */
public final class PersonAdapter extends BaseAdapter {
    /**
     * Callers change this list directly, and the list view redraws only after notifyDataSetChanged
     * is called.
     */
    public final List<PersonItem> items = new ArrayList<PersonItem>();
    private final LayoutInflater inflater;

    public PersonAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when items are inserted or removed above a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three texts are set below, so nothing from its
        // previous person stays.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.lingji_vip_user_listview_item, parent, false);
        // Gender 1 shows the male string, and any other value the female one. The time is cut to
        // the hour: a birth at 14:37 on 1990-05-12 shows as "1990-05-12 14:00".
        PersonMap person = items.get(position).person;
        ((TextView) view.findViewById(R.id.lingji_vip_user_item_name)).setText(person.getName());
        ((TextView) view.findViewById(R.id.lingji_vip_user_item_sex))
                .setText(person.getGender() == 1 ? R.string.lingji_vip_male : R.string.lingji_vip_female);
        ((TextView) view.findViewById(R.id.lingji_vip_user_item_birth)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:00", Locale.CHINA).format(person.getCalendar().getTime()));
        return view;
    }
}
