/*
 * Shows the user's bags in a three-column grid and pads the last row with invisible placeholder
 * cells. Each real cell takes its title from a stored label looked up by the bag's pay id. Its
 * drawable is named from the bag's id and type. Taps go through BagClickListener to the public
 * listener. Both bags and listener must be assigned before the list lays out and binds.
 */
package oms.mmc.FortuneBag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.Bean.UserLabel;
import oms.mmc.FortuneBag.listener.ItemClickListener;
import oms.mmc.FortuneBag.order.BagOrderHelper;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.lingji.plug.R;

public final class BagRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    public List<FBag> bags;
    public ItemClickListener listener;

    public BagRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // pad to a full row of three
        if (bags.size() % 3 == 0) {
            return bags.size();
        } else {
            // Example: 7 bags give 7 + 3 - 1 = 9 cells, so two placeholder cells fill the last
            // row.
            return bags.size() + 3 - bags.size() % 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fortunebag_item_recyclerview_bagofme, parent, false);

        View imageBag = view.findViewById(R.id.image);
        // bag image is 303x427, three per row
        int height = (int) ((parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / 3.0 / 303.0 * 427.0);
        imageBag.getLayoutParams().height = height;
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageBag.getLayoutParams();
        // The negative top margin scales with the height. For a 427 px image it is -(427 / 229 *
        // 22), truncated to -41 px.
        param.setMargins(0, (int) (-height / 229.0 * 22.0), 0, 0);

        BagViewHolder holder = new BagViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BagViewHolder viewHolder = (BagViewHolder) holder;
        // This uses the adapter position rather than the position argument. Any position at or
        // past bags.size() is a placeholder.
        final int pos = viewHolder.getAdapterPosition();
        if (pos < bags.size()) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.image.setVisibility(View.VISIBLE);
            final FBag o = bags.get(pos);

            // The label is keyed by the pay id written as a decimal string.
            UserLabel userLabel = BagOrderHelper.getUserLabel(context, o.payID + "");
            // The title is the stored label's name; a bag without one shows none.
            if (null != userLabel && !TextUtils.isEmpty(userLabel.userName)) {
                viewHolder.title.setText(userLabel.userName);
            } else {
                viewHolder.title.setText("");
            }
            viewHolder.image.setImageResource(BagImageSaver.getResourceId(context, "drawable", "fortunebag_image_" + o.bagID + "_" + o.bagType));
            // Listeners are attached only when a listener is set. Otherwise a recycled holder
            // keeps whatever listeners it had before.
            if (listener != null) {
                viewHolder.itemView.setOnClickListener(new BagClickListener(this, viewHolder, pos));
                viewHolder.itemView.setOnLongClickListener(new BagLongClickListener(this, viewHolder, pos));
            }
        } else {
            // A placeholder still gets an image and drops any listeners left from a recycled real
            // cell. It is then made invisible, so it keeps its space without showing.
            viewHolder.image.setImageResource(BagImageSaver.getResourceId(context, "drawable", "fortunebag_image_0_0"));
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setOnLongClickListener(null);
            viewHolder.title.setVisibility(View.INVISIBLE);
            viewHolder.image.setVisibility(View.INVISIBLE);
        }
    }
}
