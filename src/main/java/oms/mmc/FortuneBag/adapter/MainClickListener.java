package oms.mmc.FortuneBag.adapter;

import android.view.View;

/**
 * Reads holder.getAdapterPosition() when clicked and passes it to the listener as the position.
 */
final class MainClickListener implements View.OnClickListener {
    final MainRecyclerAdapter owner;
    final MainViewHolder holder;

    MainClickListener(MainRecyclerAdapter owner, MainViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onItemClick(holder.getAdapterPosition());
    }
}
