/*
 * Handles the mianhuai button on a row. It reports the bound person's name and int missid as a
 * selection, the same call that a tap on the name makes.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.view.View;

import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;

final class PersonMianhuaClickListener implements View.OnClickListener {
    final MissPersonAdapter adapter;
    final JiBaiMissPerson person;

    PersonMianhuaClickListener(MissPersonAdapter adapter, JiBaiMissPerson person) {
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onPersonSelected(this.person.getName(), this.person.getMissid().intValue());
    }
}
