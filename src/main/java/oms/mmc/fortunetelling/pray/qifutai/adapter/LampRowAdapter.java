/*
 * Shared base for lamp grids of any cell type: subclasses supply only imageOf. This class holds
 * the rows, inflates or reuses the row layout and binds three cells per row. setData replaces the
 * list by reference and refreshes. getView hides null cells and sets the picture, tag and listener
 * on the rest.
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

import oms.mmc.lingji.plug.R;

/**
 * A grid of lamps, three a row; each lamp cell shows {@link #imageOf}, is tagged with its row and
 * reports clicks to onClickListener, an empty cell is hidden.
 */
public abstract class LampRowAdapter<T> extends BaseAdapter {
    /**
     * Package-visible so subclasses use the same three cell ids.
     */
    static final int[] CELLS = {R.id.lingji_mingdeng_iv1, R.id.lingji_mingdeng_iv2, R.id.lingji_mingdeng_iv3};
    public View.OnClickListener onClickListener;
    final Context context;
    private final int layout;
    /**
     * Empty until setData, so the grid starts with no rows.
     */
    private List<T[]> rows = new ArrayList<>();

    LampRowAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<T[]> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    /** The picture of a lamp cell. */
    abstract int imageOf(T lamp);

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        T[] lamps = rows.get(position);
        for (int i = 0; i < CELLS.length; i++) {
            ImageView cell = (ImageView) row.findViewById(CELLS[i]);
            // Each row array needs at least three entries, because lamps[i] is read for i from 0
            // to 2; pad short rows with null.
            if (lamps[i] == null) {
                // Only the visibility changes here; an invisible view receives no taps.
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            cell.setImageResource(imageOf(lamps[i]));
            cell.setVisibility(View.VISIBLE);
            // The tag is the row position; the listener takes the column from the cell's view id.
            cell.setTag(position);
            cell.setOnClickListener(onClickListener);
        }
        return row;
    }
}
