/*
 * Lists the fixed set of bag kinds from a string-array resource, one cell per title, with the same
 * three-column sizing as the bag grid. The constructor resolves all image ids once. Index i maps
 * to the drawable named with i and type 1. Taps report the holder's current adapter position to
 * the public listener.
 */
package oms.mmc.FortuneBag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import oms.mmc.FortuneBag.listener.ItemClickListener;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.lingji.plug.R;

public final class MainRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private String[] titles = null;
    private int[] imageIds = null;

    public ItemClickListener listener = null;

    public MainRecyclerAdapter(Context context) {
        this.context = context;
        titles = this.context.getResources().getStringArray(R.array.fb_gongxiao);
        // imageIds has the same length as titles, so one position indexes both arrays.
        imageIds = new int[titles.length];

        for (int i = 0; i < titles.length; i++) {
            imageIds[i] = BagImageSaver.getResourceId(context, "drawable", "fortunebag_image_" + i + "_1");
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fortunebag_item_recyclerview_main, parent, false);

        View imageBag = view.findViewById(R.id.image);
        // bag image is 303x427, three per row
        int height = (int) ((parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / 3.0 / 303.0 * 427.0);
        imageBag.getLayoutParams().height = height;
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageBag.getLayoutParams();
        // The sizing matches the bag grid, but the upward pull is larger. For a 427 px image the
        // margin is -(427 / 229 * 25), truncated to -46 px.
        param.setMargins(0, (int) (-height / 229.0 * 25.0), 0, 0);

        MainViewHolder holder = new MainViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainViewHolder viewHolder = (MainViewHolder) holder;
        viewHolder.title.setText(titles[position]);
        viewHolder.image.setImageResource(imageIds[position]);

        // Click and long-click listeners are attached only if listener was set before this cell
        // was bound.
        if (this.listener != null) {
            viewHolder.itemView.setOnClickListener(new MainClickListener(this, viewHolder));
            viewHolder.itemView.setOnLongClickListener(new MainLongClickListener(this, viewHolder));
        }
    }
}
