/*
 * Handles the delete button on a row. On a tap, it passes the bound person's missid, turned into
 * an int with intValue(), to the adapter's listener.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.view.View;

import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;

final class PersonDeleteClickListener implements View.OnClickListener {
    final MissPersonAdapter adapter;
    final JiBaiMissPerson person;

    PersonDeleteClickListener(MissPersonAdapter adapter, JiBaiMissPerson person) {
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter at tap time, not captured when the row was bound.
        this.adapter.listener.onPersonDeleted(this.person.getMissid().intValue());
    }
}
