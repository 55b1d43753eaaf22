/*
 * Holds the image view and container of one photo cell; PhotoAdapter's binding uses only
 * photoView.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import oms.mmc.lingji.plug.R;

final class PhotoViewHolder extends RecyclerView.ViewHolder {
    private final PhotoAdapter adapter;
    ImageView photoView;
    LinearLayout container;

    public PhotoViewHolder(PhotoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.container = (LinearLayout) itemView.findViewById(R.id.lly_item);
        this.photoView = (ImageView) itemView.findViewById(R.id.iv_jibai_qingsu_photo);
    }
}
