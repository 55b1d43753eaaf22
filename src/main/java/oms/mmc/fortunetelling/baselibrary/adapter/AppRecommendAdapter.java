/*
 * Keeps its own list of recommended entries, which setData replaces before telling the grid to
 * redraw. getView reuses or inflates a row from the given layout, sets the entry title and passes
 * the icon URL to ImageLoader together with lingji_default_icon.
 */
package oms.mmc.fortunetelling.baselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.R;
import oms.mmc.fortunetelling.baselibrary.bean.AppTuiJianEntity;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;

/** A grid of recommended entries: icon and title, each row from the given layout. */
public class AppRecommendAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    /**
     * setData copies entries into this list, so later changes to the caller's list are not seen
     * until setData is called again.
     */
    private final List<AppTuiJianEntity.DataBean.AppData> items = new ArrayList<AppTuiJianEntity.DataBean.AppData>();

    public AppRecommendAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<AppTuiJianEntity.DataBean.AppData> data) {
        items.clear();
        // Null data leaves the list empty, so the grid shows no entries.
        if (data != null) {
            items.addAll(data);
        }
        // Without this the grid would keep the old count and could ask for positions that no
        // longer exist.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppTuiJianEntity.DataBean.AppData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has no holder, so both views are looked up with findViewById on every
        // bind.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        AppTuiJianEntity.DataBean.AppData item = items.get(position);
        ((TextView) view.findViewById(R.id.lingji_tuijian_title)).setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getIcon(), (ImageView) view.findViewById(R.id.lingji_tuijian_icon),
                R.drawable.lingji_default_icon);
        return view;
    }
}
