package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.Bundle;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;

/**
 * Opens the 大师版 page of the menu's person; its analysis is the tab after the twelve palaces.
 */
class DashiClickListener implements View.OnClickListener {
    static final int DASHI_TAB = 12;
    private final MenuFragment fragment;

    DashiClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("person_id_key", fragment.person.personId);
        FragmentDisplayActivity.startFragment(fragment.getActivity(), DaShiFragment.class, args);
    }
}
