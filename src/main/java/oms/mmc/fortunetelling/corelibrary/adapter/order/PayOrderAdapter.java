/*
 * Lists orders in rows with title, price and time, keeping its own list that is shared with the
 * base adapter. setData clears that list and refills it, addData appends a page, and both end by
 * asking for a redraw. bind is the row-filling hook of BaseViewAdapter, handed each row's holder
 * and item.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.order;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.adapter.BaseViewAdapter;
import oms.mmc.fortunetelling.baselibrary.adapter.BaseViewHolder;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.GetOrderEntity;

/**
 * The paid orders: one row per order (title, price, time); later pages are added to the list.
 */
public class PayOrderAdapter extends BaseViewAdapter<GetOrderEntity.DataEntity> {
    /**
     * The same list object is given to the base adapter at construction. Afterwards it is only
     * cleared or appended to, never replaced.
     */
    private final List<GetOrderEntity.DataEntity> items = new ArrayList<>();

    public PayOrderAdapter(Context context, int layout) {
        super(context, layout);
        super.setData(items);
    }

    @Override
    public void setData(List<GetOrderEntity.DataEntity> data) {
        items.clear();
        addData(data);
    }

    public void addData(List<GetOrderEntity.DataEntity> data) {
        // A null page adds nothing but still triggers a redraw.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void bind(BaseViewHolder holder, Object item) {
        GetOrderEntity.DataEntity order = (GetOrderEntity.DataEntity) item;
        ((TextView) holder.getView(R.id.lingji_order_title)).setText(order.getTitle());
        ((TextView) holder.getView(R.id.lingji_order_price)).setText(order.getPrice());
        ((TextView) holder.getView(R.id.lingji_order_time)).setText(order.getTime());
    }
}
