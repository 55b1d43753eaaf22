/*
 * Holds its own copy of the fulfilled wishes and turns each into a row showing the god's name, the
 * wish text and the fulfilment date. setData replaces the whole list and refreshes the view.
 * getView reuses a recycled row when one is given, looks the god up by id and formats
 * complete_time.
 */
package oms.mmc.fortunetelling.pray.qifutai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.util.DateUtils;
import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWish;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;

import oms.mmc.lingji.plug.R;

/** The finished wishes: the god, the wish and the day it was fulfilled. */
public class CompletedWishAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    /**
     * setData copies the entries in, so later changes to the caller's list do not reach the
     * adapter until setData is called again.
     */
    private final List<CompleteWish> wishes = new ArrayList<CompleteWish>();

    public CompletedWishAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<CompleteWish> data) {
        wishes.clear();
        wishes.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wishes.size();
    }

    @Override
    public CompleteWish getItem(int position) {
        return wishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; all three text fields are overwritten below.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        // complete_time is in seconds and is multiplied by 1000 for Date, so 86400 becomes
        // 86,400,000 ms, one day after the epoch. The god must be one getGod can find, because
        // getName is called directly on the result.
        CompleteWish wish = wishes.get(position);
        ((TextView) view.findViewById(R.id.qifu_wishcompleted_god)).setText(LampDataHelper.getGod(context, wish.getGodid()).getName());
        ((TextView) view.findViewById(R.id.qifu_wishcompleted_content)).setText(wish.getContent());
        ((TextView) view.findViewById(R.id.qifu_wishcompleted_date)).setText(
                context.getString(R.string.qifu_wish_completed_date, DateUtils.format(new Date(wish.getComplete_time() * 1000))));
        return view;
    }
}
