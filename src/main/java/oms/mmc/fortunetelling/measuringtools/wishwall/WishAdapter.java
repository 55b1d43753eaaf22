/*
 * List adapter for the wish wall that reads its rows straight from the fragment's wishes list, so
 * changes there appear only after notifyDataSetChanged. Each row is filled with the two names, the
 * content, the blessing count, a formatted date and the head image, loaded through the fragment's
 * image loader.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.model.WishModel;

/**
 * The rows of the wish wall: the fragment's wishes, each with head, names, content, date and
 * blessings.
 */
final class WishAdapter extends BaseAdapter {
    final WishWallFragment fragment;

    WishAdapter(WishWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.wishes.size();
    }

    @Override
    public WishModel getItem(int position) {
        return fragment.wishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lingji_wish_listview_item, parent, false);
        WishModel wish = getItem(position);
        ((TextView) view.findViewById(R.id.wish_list_myname)).setText(wish.getMyName());
        ((TextView) view.findViewById(R.id.wish_list_hername)).setText(wish.getHerName());
        ((TextView) view.findViewById(R.id.wish_list_content)).setText(wish.getContent());
        ((TextView) view.findViewById(R.id.wish_list_vote)).setText(wish.getVote());
        // The date arrives as a string of epoch milliseconds; an absent or non-numeric value
        // leaves the date text blank.
        String date = "";
        try {
            // A new formatter is built for each row. Locale.CHINA sets the formatting locale,
            // while the time zone stays the device default.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(wish.getDate())));
        } catch (NumberFormatException e) {
            // no date given
        }
        ((TextView) view.findViewById(R.id.wish_list_date)).setText(date);
        // Called on every bind, so a recycled row's head image is set again for its new wish.
        fragment.imageLoader.loadImage(wish.getImgUrl(), (ImageView) view.findViewById(R.id.wish_list_head));
        return view;
    }
}
