/*
 * Click handler for one bag cell; it hands the adapter's item listener the position captured when
 * the cell was bound.
 */
package oms.mmc.FortuneBag.adapter;

import android.view.View;

final class BagClickListener implements View.OnClickListener {
    final BagRecyclerAdapter owner;
    final BagViewHolder holder;
    final int position;

    BagClickListener(BagRecyclerAdapter owner, BagViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is the one fixed at bind time, not the holder's current adapter position.
        owner.listener.onItemClick(position);
    }
}
