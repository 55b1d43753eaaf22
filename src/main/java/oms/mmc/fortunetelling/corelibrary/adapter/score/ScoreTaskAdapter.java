/*
 * Shows a list of task texts, one per row, in a single TextView of the given layout. setData
 * clears the old entries, copies the new ones into its own list, and then asks the list view to
 * redraw.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.corelibrary.R;

/**
 * The points tasks below the points header: one row per task text.
 */
public class ScoreTaskAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    /**
     * Final and owned here: the caller's list is copied in, so changes to it afterwards do not
     * show until setData is called again.
     */
    private final List<String> items = new ArrayList<>();

    public ScoreTaskAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<String> data) {
        items.clear();
        // A null argument leaves the list empty.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.lingji_score_task_item_tv)).setText(items.get(position));
        return view;
    }
}
