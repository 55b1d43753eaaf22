/*
 * Long-click handler for a main-list cell; it reads the adapter position without using it and
 * returns false, leaving the press unconsumed.
 */
package oms.mmc.FortuneBag.adapter;

import android.view.View;

final class MainLongClickListener implements View.OnLongClickListener {
    final MainRecyclerAdapter owner;
    final MainViewHolder holder;

    MainLongClickListener(MainRecyclerAdapter owner, MainViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        holder.getAdapterPosition();
        return false;
    }
}
