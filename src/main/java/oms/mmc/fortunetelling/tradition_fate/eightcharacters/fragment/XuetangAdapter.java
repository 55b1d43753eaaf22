/*
 * Lists the books of 八字学堂 by title, in rows inflated from a layout the caller picks, which must
 * contain xuetang_item_title. Each row reuses a recycled view when one is given and always resets
 * its title, so no stale title stays.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.BookItem;
import oms.mmc.lingji.plug.R;

/** The book titles of 八字学堂, one row each (xuetang_item_title). */
final class XuetangAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<BookItem> items;
    private final int itemLayout;

    XuetangAdapter(BaseFragment fragment, Context context, List<BookItem> items, int itemLayout) {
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
        // Returns the book's id rather than its position, so a list click listener receives that
        // id directly as its id argument.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
        ((TextView) view.findViewById(R.id.xuetang_item_title)).setText(items.get(position).title);
        return view;
    }
}
