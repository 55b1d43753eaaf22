/*
 * Backs the couples list with the list reference it is given, showing one row per CoupleEntry with
 * both names filled into a format string. The row id is simply the position.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.loverspair.bazihehun.util.CoupleEntry;
import oms.mmc.lingji.plug.R;

/**
 * The stored couples: both names per row.
 */
final class PersonListAdapter extends BaseAdapter {
    private final Context context;
    private final List<CoupleEntry> items;

    PersonListAdapter(BazihehunStartFragment fragment, Context context, List<CoupleEntry> items) {
        this.context = context;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is passed in; the text is set on every
            // call, so reused rows never show stale names.
            convertView = LayoutInflater.from(context).inflate(R.layout.bazihehun_record_item, parent, false);
        }
        CoupleEntry entry = items.get(position);
        ((TextView) convertView.findViewById(R.id.record_names)).setText(
                context.getString(R.string.bazihehun_record_names, entry.male.getName(), entry.female.getName()));
        return convertView;
    }
}
