/*
 * Handles a tap on a row's name text. It reports the bound person's name and int missid to the
 * adapter's listener as a selection.
 */
package oms.mmc.fortunetelling.jibai.adapter;

import android.view.View;

import oms.mmc.fortunetelling.jibai.dao.JiBaiMissPerson;

final class PersonNameClickListener implements View.OnClickListener {
    final MissPersonAdapter adapter;
    final JiBaiMissPerson person;

    PersonNameClickListener(MissPersonAdapter adapter, JiBaiMissPerson person) {
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.listener.onPersonSelected(this.person.getName(), this.person.getMissid().intValue());
    }
}
