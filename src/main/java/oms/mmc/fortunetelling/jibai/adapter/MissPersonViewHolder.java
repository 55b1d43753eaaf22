/*
 * Keeps the name view and the two buttons of one jibai_main_item row, found once per view, so that
 * binding only sets text and listeners.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

public final class MissPersonViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    /**
     * Declared as a TextView but assigned a Button, which is a TextView subclass. The adapter only
     * sets a click listener on it.
     */
    TextView mianhuaiButton;
    Button deleteButton;

    MissPersonViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.jibai_main_item_name);
        this.mianhuaiButton = (Button) itemView.findViewById(R.id.jibai_main_item_mianhuai);
        this.deleteButton = (Button) itemView.findViewById(R.id.jibai_main_item_delete);
    }
}
