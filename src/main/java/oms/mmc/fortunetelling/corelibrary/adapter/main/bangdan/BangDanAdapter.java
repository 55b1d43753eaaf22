/*
 * Turns one ranking category's list of app entries into list rows. setData swaps in the list and
 * asks the list view to redraw. getView fills each row with a rank counted from one, the entry's
 * title, and its icon, which is loaded through ImageLoader with a default drawable.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.main.bangdan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.BangDanEntity;

/** One ranking category: its entries in rank order (rank, icon, title). */
public class BangDanAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    /**
     * Never null: setData replaces a null argument with an empty list, so getCount returns 0
     * instead of failing.
     */
    private List<BangDanEntity.DataBean.AppData> data = new ArrayList<>();

    public BangDanAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<BangDanEntity.DataBean.AppData> data) {
        // The caller's list is kept by reference, not copied, so later changes to it show at the
        // next redraw.
        this.data = data == null ? new ArrayList<BangDanEntity.DataBean.AppData>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BangDanEntity.DataBean.AppData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list view offers one. A new row is inflated with the
        // parent for its layout params but is not attached, because the list view attaches it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        // The rank shown is the position plus one, so position 0 reads "1"; it follows list order,
        // not any field of the entry.
        BangDanEntity.DataBean.AppData item = getItem(position);
        ((TextView) view.findViewById(R.id.lingji_mingli_item_rank)).setText(String.valueOf(position + 1));
        ((TextView) view.findViewById(R.id.lingji_mingli_item_title)).setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getIcon(), (ImageView) view.findViewById(R.id.lingji_mingli_item_icon),
                R.drawable.lingji_default_icon);
        return view;
    }
}
