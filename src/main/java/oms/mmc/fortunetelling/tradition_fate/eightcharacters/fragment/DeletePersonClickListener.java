/*
 * Dialog click handler that deletes the bound person through PersonManager and then has the
 * fragment reload its list, so the removed entry disappears.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.DialogInterface;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

final class DeletePersonClickListener implements DialogInterface.OnClickListener {
    final PersonListMainFragment fragment;
    final PersonMap map;

    DeletePersonClickListener(PersonListMainFragment fragment, PersonMap personMap) {
        this.fragment = fragment;
        map = personMap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PersonManager.deletePerson(BaseLingJiApplication.getApp(),
                map);
        // Runs after the delete, so the reload reads the list without that person.
        fragment.loadPersons();
    }
}
