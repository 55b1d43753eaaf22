package oms.mmc.fortunetelling.corelibrary.adapter.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bean.ScoreDetailsEntity;

/**
 * The points orders: one row per order (title, points, time).
 */
public class ScoreOrderAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    private final List<ScoreDetailsEntity.ListsEntity> items = new ArrayList<>();

    public ScoreOrderAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<ScoreDetailsEntity.ListsEntity> data) {
        items.clear();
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
    public ScoreDetailsEntity.ListsEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ScoreDetailsEntity.ListsEntity order = items.get(position);
        ((TextView) view.findViewById(R.id.lingji_order_title)).setText(order.getTitle());
        ((TextView) view.findViewById(R.id.lingji_order_price)).setText(
                context.getString(R.string.lingji_score_order_points, order.getScore()));
        ((TextView) view.findViewById(R.id.lingji_order_time)).setText(order.getTime());
        return view;
    }
}
