package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a person makes them the current person and opens their chart.
 */
class PersonItemClickListener implements AdapterView.OnItemClickListener {
    private final PersonListMainFragment fragment;

    PersonItemClickListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.savePersonIds(fragment.personAdapter.getItem(position).personId);
        fragment.goToChoice();
    }
}
