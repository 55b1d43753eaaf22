package oms.mmc.fortunetelling.pray.qifutai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.pray.qifutai.dao.Lamp;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * The user's lamps, three a row; the lamp with id "-1" is the add cell. Each cell is tagged with
 * its row and reports clicks to onClickListener, an empty cell is hidden.
 */
public class MyLampGridAdapter extends BaseAdapter {
    public View.OnClickListener onClickListener;
    private final Context context;
    private final int layout;
    private List<UserLamp[]> rows = new ArrayList<>();

    public MyLampGridAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<UserLamp[]> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        UserLamp[] lamps = rows.get(position);
        for (int i = 0; i < LampGridAdapter.CELLS.length; i++) {
            ImageView cell = (ImageView) row.findViewById(LampGridAdapter.CELLS[i]);
            if (lamps[i] == null) {
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            if ("-1".equals(lamps[i].getLamp_id())) {
                cell.setImageResource(R.drawable.qifu_mingdeng_add);
            } else {
                Lamp lamp = LampDataHelper.getLamp(context, lamps[i].getLamp_id());
                cell.setImageResource(GiftResources.getLampImageRes(lamp == null ? null : lamp.getName()));
            }
            cell.setVisibility(View.VISIBLE);
            cell.setTag(position);
            cell.setOnClickListener(onClickListener);
        }
        return row;
    }
}
