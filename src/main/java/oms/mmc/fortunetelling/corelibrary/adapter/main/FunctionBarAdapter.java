/*
 * Grid adapter for function-bar entries. setData swaps the list and redraws. getView fills a cell
 * with the title and an icon loaded through ImageLoader, with a default placeholder. The adapter
 * is also the item-click listener and must be registered as such on the view. A tap passes the
 * entry's type and target to the plugin provider.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.FunctionBarEntity;

/**
 * The 命理 page's function bar: one cell per entry (icon, title); a tap opens the entry's target
 * by its type (1 web address, 2 module key) through the app's plugin launcher.
 */
public class FunctionBarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final int layout;
    /**
     * Never null: it starts empty, and setData replaces null with an empty list.
     */
    private List<FunctionBarEntity.DataBean> data = new ArrayList<>();

    public FunctionBarAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<FunctionBarEntity.DataBean> data) {
        // The given list is kept by reference, not copied, so later edits by the caller show on
        // the next redraw.
        this.data = data == null ? new ArrayList<FunctionBarEntity.DataBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FunctionBarEntity.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; every field is set again below, so no data from an earlier
        // entry remains.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        FunctionBarEntity.DataBean item = getItem(position);
        ((TextView) view.findViewById(R.id.lingji_mingli_item_title)).setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getIcon(), (ImageView) view.findViewById(R.id.lingji_mingli_item_icon),
                R.drawable.lingji_default_icon);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FunctionBarEntity.DataBean item = getItem(position);
        // How the type and target are resolved is up to the app's plugin provider.
        BaseLingJiApplication.getApp().getPluginProvider().openByTarget(item.getType(), item.getTarget());
    }
}
