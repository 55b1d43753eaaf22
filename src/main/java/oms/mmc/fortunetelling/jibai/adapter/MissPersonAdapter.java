/*
 * A RecyclerView adapter that shows one jibai_main_item row per JiBaiMissPerson and passes row
 * taps to a MissPersonActionListener. Tapping the name and tapping the mianhuai button both report
 * a selection with name and id. The delete button reports a deletion with the id alone.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;
import oms.mmc.lingji.plug.R;

public final class MissPersonAdapter extends RecyclerView.Adapter {
    MissPersonActionListener listener;
    /**
     * A public, shared list reference; after changing it, the caller must notify the adapter
     * before the rows update.
     */
    public List<JiBaiMissPerson> persons = null;

    public MissPersonAdapter(List<JiBaiMissPerson> persons, MissPersonActionListener listener) {
        this.persons = persons;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return persons.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jibai_main_item, parent, false);
        MissPersonViewHolder vh = new MissPersonViewHolder(view);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MissPersonViewHolder viewHolder = (MissPersonViewHolder) holder;
        // With an empty list nothing is bound, so the holder keeps its earlier text and listeners.
        if (this.persons.size() > 0) {
            JiBaiMissPerson model = this.persons.get(position);
            viewHolder.nameView.setText(model.getName());
            // Fresh listeners are made on each bind, so a recycled holder always points at the
            // model it now shows.
            viewHolder.nameView.setOnClickListener(new PersonNameClickListener(this, model));
            viewHolder.mianhuaiButton.setOnClickListener(new PersonMianhuaClickListener(this, model));
            viewHolder.deleteButton.setOnClickListener(new PersonDeleteClickListener(this, model));
        }
    }
}
