/*
 * Shows rows of gods in three fixed cells. Each row is an array of up to three gods, and a null or
 * missing entry leaves its cell hidden. getView fills each shown cell with the god's name and
 * picture. The picture is loaded from the god's url, with a bundled picture from GiftResources as
 * the fallback. getView also sets the shared listener; the listener gets only the row position
 * through the tag.
 */
package oms.mmc.fortunetelling.pray.qifutai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.lingji.plug.R;

/**
 * Rows of three gods. Each filled cell (qifu_god_item_1..3) shows the god's picture and name,
 * carries its row index as tag and reports taps to the listener; null padding cells are hidden.
 */
public class GodListAdapter extends BaseAdapter {
    /**
     * The cell order maps to gods[0], gods[1] and gods[2]; entries past the third are not shown.
     */
    private static final int[] CELLS = {R.id.qifu_god_item_1, R.id.qifu_god_item_2, R.id.qifu_god_item_3};

    private final Context context;
    /**
     * Kept by reference, so changes to the list appear after notifyDataSetChanged.
     */
    private final List<God[]> rows;
    private final int layout;
    private final View.OnClickListener listener;

    public GodListAdapter(Context context, List<God[]> rows, int layout, View.OnClickListener listener) {
        this.context = context;
        this.rows = rows;
        this.layout = layout;
        this.listener = listener;
    }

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
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        God[] gods = rows.get(position);
        for (int i = 0; i < CELLS.length; i++) {
            View cell = row.findViewById(CELLS[i]);
            // Short arrays are padded: a row {A} shows A and hides the second and third cells.
            God god = i < gods.length ? gods[i] : null;
            if (god == null) {
                // INVISIBLE rather than GONE keeps the cell's space, so the remaining gods stay in
                // their columns. The listener is cleared because a recycled row may have set one.
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            // The tag holds only the row position; the listener must take the column from the
            // clicked cell's id.
            cell.setTag(position);
            cell.setOnClickListener(listener);
            ((TextView) cell.findViewById(R.id.qifu_god_item_name)).setText(god.getName());
            ImageLoader.getInstance().displayImage(god.getUrl(),
                    (ImageView) cell.findViewById(R.id.qifu_god_item_image),
                    GiftResources.getGodImageRes(context, god.getId().intValue()));
        }
        return row;
    }
}
