/*
 * Long-click handler for a bag cell that does nothing with the press and returns false, so the
 * view treats the long press as not consumed.
 */
package oms.mmc.FortuneBag.adapter;

import android.view.View;

final class BagLongClickListener implements View.OnLongClickListener {
    final BagRecyclerAdapter owner;
    final BagViewHolder holder;
    final int position;

    BagLongClickListener(BagRecyclerAdapter owner, BagViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
