/*
 * Opens the VIP package page for a saved person tapped in the list, passing that person's id,
 * name, birth time and gender as fragment arguments.
 */
package oms.mmc.vippackage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.model.PersonItem;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final UserManagerFragment fragment;

    ListItemClickListener(UserManagerFragment userManagerFragment) {
        fragment = userManagerFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PersonItem item = (PersonItem) parent.getItemAtPosition(position);
        PersonMap person = item.person;

        // Replaces the fragment's shared birth calendar with this person's birth time, so later
        // reads of birthCalendar see the tapped person.
        fragment.birthCalendar = Calendar.getInstance();
        fragment.birthCalendar.setTimeInMillis(person.getDateTime());
        // Any nonzero stored gender is passed on as 1, so 2 becomes 1 and 0 stays 0.
        int gender = person.getGender() == 0 ? 0 : 1;

        Bundle bundle = new Bundle();
        bundle.putString("personId", person.getID());
        bundle.putString("personName", person.getName());
        bundle.putSerializable("personCalendar", fragment.birthCalendar);
        bundle.putInt("personGender", gender);

        VipPackageFragment f = new VipPackageFragment();
        f.setArguments(bundle);
        fragment.showFragment(f, null);
    }
}
