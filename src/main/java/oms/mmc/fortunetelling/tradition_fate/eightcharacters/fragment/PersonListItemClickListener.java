/*
 * Switches the selected person to the tapped row. It saves that person's id on the fragment,
 * broadcasts the change action to any registered receivers, and then moves on to the choice
 * screen.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.user.PersonMap;

final class PersonListItemClickListener implements AdapterView.OnItemClickListener {
    final PersonListMainFragment fragment;

    PersonListItemClickListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row of the adapter must be a PersonState; the PersonMap it wraps supplies the id
        // that gets saved.
        PersonState personState = (PersonState) parent.getItemAtPosition(position);
        PersonMap personMap = personState.person;

        fragment.saveSwitchPerson(personMap.getID());
        Intent intent = new Intent("oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi");
        fragment.getActivity().sendBroadcast(intent);

        fragment.goToChoiceActivity();
    }
}
