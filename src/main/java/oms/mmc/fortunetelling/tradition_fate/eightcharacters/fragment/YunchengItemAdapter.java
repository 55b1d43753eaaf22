/*
 * Lists titled texts in rows of a caller-chosen layout, which must contain item_title_text and
 * item_content_text. getView sets both texts on every call, so recycled rows never keep an earlier
 * item's text.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.lingji.plug.R;

/** Rows of titled texts (item_title_text, item_content_text) for the reading pages. */
final class YunchengItemAdapter extends BaseAdapter {
    private final BaseFragment fragment;
    private final LayoutInflater inflater;
    /**
     * Kept by reference, so changes to the caller's list appear after notifyDataSetChanged. It
     * must not be null, since getCount calls size on it.
     */
    private final List<YunshiItem> items;
    private final int itemLayout;

    YunchengItemAdapter(BaseFragment fragment, Context context, List<YunshiItem> items, int itemLayout) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemLayout = itemLayout;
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
        // Ids are positions, so an id refers to a different item once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
        YunshiItem item = items.get(position);
        ((TextView) view.findViewById(R.id.item_title_text)).setText(item.title);
        ((TextView) view.findViewById(R.id.item_content_text)).setText(item.content);
        return view;
    }
}
