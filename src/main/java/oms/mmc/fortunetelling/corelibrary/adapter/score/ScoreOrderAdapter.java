/*
 * Fills rows for points orders with the title, a points text formatted from a string resource with
 * the order's score, and the time. setData hands the base adapter its own copy of the list, so
 * later edits to the caller's list do not reach the rows.
 */
package oms.mmc.fortunetelling.corelibrary.adapter.score;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.adapter.BaseViewAdapter;
import oms.mmc.fortunetelling.baselibrary.adapter.BaseViewHolder;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.ScoreDetailsEntity;

/**
 * The points orders: one row per order (title, points, time).
 */
public class ScoreOrderAdapter extends BaseViewAdapter<ScoreDetailsEntity.ListsEntity> {

    public ScoreOrderAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void setData(List<ScoreDetailsEntity.ListsEntity> data) {
        // Null passes through as null; any other list is copied before it is handed on.
        super.setData(data == null ? null : new ArrayList<>(data));
        notifyDataSetChanged();
    }

    @Override
    public void bind(BaseViewHolder holder, Object item) {
        ScoreDetailsEntity.ListsEntity order = (ScoreDetailsEntity.ListsEntity) item;
        ((TextView) holder.getView(R.id.lingji_order_title)).setText(order.getTitle());
        ((TextView) holder.getView(R.id.lingji_order_price)).setText(
                context.getString(R.string.lingji_score_order_points, order.getScore()));
        ((TextView) holder.getView(R.id.lingji_order_time)).setText(order.getTime());
    }
}
