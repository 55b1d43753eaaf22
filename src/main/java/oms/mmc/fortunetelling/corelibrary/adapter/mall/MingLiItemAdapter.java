/*
 * Binds mall items to list rows, each showing its plugin: the icon through
 * PluginController.loadIcon, the plugin's name, and its title text. A click on the whole row opens
 * the plugin by package name through PluginController. setItems replaces the list and triggers a
 * redraw.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.model.MallItem;
import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;

/**
 * The mall's rows: icon, name and keyword of each plugin; a tap opens it.
 */
public class MingLiItemAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    /**
     * Starts empty so the list can be shown before setItems is first called.
     */
    private List<MallItem> items = new ArrayList<MallItem>();

    public MingLiItemAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setItems(List<MallItem> items) {
        // Keeps the caller's list by reference, so later edits to it appear on the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MallItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        // Final so the click listener below can capture it; each bind captures the plugin at the
        // current position.
        final PlugAppInfo plugin = getItem(position).plugin;
        PluginController.loadIcon(context, (ImageView) view.findViewById(R.id.lingji_mingli_item_icon), plugin);
        ((TextView) view.findViewById(R.id.lingji_mingli_item_title)).setText(plugin.name);
        ((TextView) view.findViewById(R.id.lingji_mingli_item_desc)).setText(plugin.title);
        // A fresh listener is set on every bind. On a recycled row it replaces the listener of the
        // item the row showed before, so a tap opens the plugin now on screen, not the earlier
        // one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginController.openPlugin(context, plugin.packageName);
            }
        });
        return view;
    }
}
