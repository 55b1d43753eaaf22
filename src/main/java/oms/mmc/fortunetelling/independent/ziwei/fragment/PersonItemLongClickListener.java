/*
 * On a long press in the person list, takes the pressed person from the fragment's personAdapter
 * and removes them through PersonRepository, unless they are the example person.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;

/**
 * A long press deletes the person (not the example person); the store's change reloads the list.
 */
class PersonItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final PersonListMainFragment fragment;

    PersonItemLongClickListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        PersonInfo person = fragment.personAdapter.getItem(position);
        if (person.isExample) {
            // False leaves the press unconsumed and the example person untouched.
            return false;
        }
        PersonRepository.removePerson(fragment.getActivity(), person.personId);
        // True consumes the press, so the item's ordinary click, which opens the chart, does not
        // also fire.
        return true;
    }
}
