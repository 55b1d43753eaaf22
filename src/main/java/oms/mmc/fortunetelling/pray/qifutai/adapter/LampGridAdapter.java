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
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * The 灯座 grid: one row of up to three lamp ids; each lamp cell is tagged with its row and
 * reports clicks to onClickListener, an empty cell is hidden.
 */
public class LampGridAdapter extends BaseAdapter {
    static final int[] CELLS = {R.id.lingji_mingdeng_iv1, R.id.lingji_mingdeng_iv2, R.id.lingji_mingdeng_iv3};
    public View.OnClickListener onClickListener;
    private final Context context;
    private final int layout;
    private List<String[]> rows = new ArrayList<>();

    public LampGridAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<String[]> rows) {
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
        String[] ids = rows.get(position);
        for (int i = 0; i < CELLS.length; i++) {
            ImageView cell = (ImageView) row.findViewById(CELLS[i]);
            if (ids[i] == null) {
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            Lamp lamp = LampDataHelper.getLamp(context, ids[i]);
            cell.setImageResource(GiftResources.getLampImageRes(lamp == null ? null : lamp.getName()));
            cell.setVisibility(View.VISIBLE);
            cell.setTag(position);
            cell.setOnClickListener(onClickListener);
        }
        return row;
    }
}
