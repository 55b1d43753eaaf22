package oms.mmc.fortunetelling.baselibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over rows of T, each row inflated from one item layout. A subclass fills a row
 * in bind; a view given a click listener through the holder carries the row index as its tag.
 */
public abstract class BaseViewAdapter<T> extends BaseAdapter {
    protected Context context;
    private final int itemLayout;
    private List<T> data = new ArrayList<T>();

    public BaseViewAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
            convertView.setTag(new BaseViewHolder(convertView));
        }
        BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
        holder.position = position;
        bind(holder, getItem(position));
        return convertView;
    }

    public abstract void bind(BaseViewHolder holder, Object item);
}
