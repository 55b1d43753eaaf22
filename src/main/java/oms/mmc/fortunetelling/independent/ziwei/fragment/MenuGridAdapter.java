/*
 * Builds each grid cell from two parallel arrays on MenuFragment, menuItems for the names and
 * menuIcons for the drawable ids, indexed by the same position.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * The menu grid: one icon and name per item of MenuFragment.menuItems.
 */
class MenuGridAdapter extends BaseAdapter {
    private final MenuFragment fragment;

    MenuGridAdapter(MenuFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // menuIcons must be at least as long as menuItems, since getView reads it at the same
        // position.
        return fragment.menuItems.length;
    }

    @Override
    public String getItem(int position) {
        return fragment.menuItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the cell layout's root to be a TextView; a recycled cell is reused.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ziwei_plug_mingpan_menu_item, parent, false));
        view.setText(getItem(position));
        // The icon is the top drawable, set again on every bind; the zeros leave left, right and
        // bottom empty.
        view.setCompoundDrawablesWithIntrinsicBounds(0, fragment.menuIcons[position], 0, 0);
        return view;
    }
}
