/*
 * A grid adapter for chosen photos. Each cell shows its Bitmap, or the add-photo background when
 * the entry is null, and reports the tapped position through PhotoSelectListener. The constructor
 * fixes the cell size at one third of the screen width. It also seeds the list with a single null
 * entry, so a new adapter shows one add cell.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;

public final class PhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    public List<Bitmap> bitmaps;
    public PhotoSelectListener listener;
    public int itemSize;

    /**
     * The context must be an Activity; the cast is what lets it read display metrics from the
     * window manager.
     */
    public PhotoAdapter(Context context) {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen gives an itemSize of 360.
        this.itemSize = dm.widthPixels / 3;
        this.bitmaps = new ArrayList<>();
        // a null entry is shown as the "add photo" slot
        this.bitmaps.add(null);
    }

    @Override
    public final int getItemCount() {
        // Returns 0 for a null or empty list; otherwise the list's size.
        if (this.bitmaps != null) {
            int size = this.bitmaps.size();
            if (size != 0) {
                return this.bitmaps.size();
            }
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jibai_qingshu_photo_item_layout, parent, false);
        PhotoViewHolder vh = new PhotoViewHolder(this, view);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder vh = (PhotoViewHolder) holder;
        if (this.bitmaps.get(position) != null) {
            vh.photoView.setImageBitmap(this.bitmaps.get(position));
        } else {
            vh.photoView.setImageResource(R.drawable.jibai_add_photo_bg);
        }
        // The listener is read at tap time, so it can be assigned after the adapter is built.
        vh.photoView.setOnClickListener(new PhotoSlotClickListener(this, position));
    }
}
