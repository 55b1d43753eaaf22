/*
 * Turns rows of offering ids into rows of up to three pictures, mapping each id to a drawable
 * through GiftResources. setData keeps the caller's list by reference and refreshes. getView
 * reuses recycled rows, hides cells with no id, and wires each shown picture to clickListener with
 * the row position as its tag.
 */
package oms.mmc.fortunetelling.pray.qifutai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.lingji.plug.R;

/**
 * Rows of offering ids (up to three a row; null cells stay empty). Each filled picture carries its
 * row as tag and reports taps to clickListener.
 */
public class GongPingAdapter extends BaseAdapter {
    private static final int[] CELLS = {R.id.lingji_qifutai_gongping_iv1, R.id.lingji_qifutai_gongping_iv2,
            R.id.lingji_qifutai_gongping_iv3};

    /**
     * Public and read on every getView, so it should be set before rows are first drawn; cells
     * bound earlier keep the listener they were given.
     */
    public View.OnClickListener clickListener;
    private final Context context;
    private final int itemLayout;
    private final int type;
    /**
     * Starts empty, so getCount returns 0 before setData. setData stores the given list itself,
     * not a copy.
     */
    private List<Integer[]> rows = new ArrayList<Integer[]>();

    public GongPingAdapter(Context context, int itemLayout, int type) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.type = type;
    }

    public void setData(List<Integer[]> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Integer[] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        Integer[] row = rows.get(position);
        for (int i = 0; i < CELLS.length; i++) {
            ImageView cell = (ImageView) convertView.findViewById(CELLS[i]);
            // A row layout may lack some of the three cell ids; those missing cells are skipped.
            if (cell == null) {
                continue;
            }
            // A null row hides all three cells. For example, the row {5, null} shows offering 5
            // and hides the second and third cells.
            Integer id = row != null && i < row.length ? row[i] : null;
            if (id == null) {
                cell.setVisibility(View.INVISIBLE);
                // Cleared so a recycled cell keeps no listener for an offering it no longer shows.
                cell.setOnClickListener(null);
            } else {
                cell.setVisibility(View.VISIBLE);
                cell.setImageResource(GiftResources.getImageRes(context, id));
                // The tag is the row position; the listener takes the column from the cell's view
                // id.
                cell.setTag(position);
                cell.setOnClickListener(clickListener);
            }
        }
        return convertView;
    }
}
