package oms.mmc.fortunetelling.corelibrary.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.GetOrderEntity;

/**
 * The paid orders: one row per order (title, price, time).
 */
public class PayOrderAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    private final List<GetOrderEntity.DataEntity> items = new ArrayList<>();

    public PayOrderAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<GetOrderEntity.DataEntity> data) {
        items.clear();
        addData(data);
    }

    public void addData(List<GetOrderEntity.DataEntity> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GetOrderEntity.DataEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        GetOrderEntity.DataEntity order = items.get(position);
        ((TextView) view.findViewById(R.id.lingji_order_title)).setText(order.getTitle());
        ((TextView) view.findViewById(R.id.lingji_order_price)).setText(order.getPrice());
        ((TextView) view.findViewById(R.id.lingji_order_time)).setText(order.getTime());
        return view;
    }
}
