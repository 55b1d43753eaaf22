/*
 * Holds a bag cell's title and image views, found once by id so that binding can reuse them each
 * time the holder is recycled.
 */
package oms.mmc.FortuneBag.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

final class BagViewHolder extends RecyclerView.ViewHolder {
    final BagRecyclerAdapter owner;
    TextView title;
    ImageView image;

    public BagViewHolder(BagRecyclerAdapter owner, View v) {
        super(v);
        this.owner = owner;
        title = (TextView) v.findViewById(R.id.title);
        image = (ImageView) v.findViewById(R.id.image);
    }
}
