package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Intent;
import android.view.View;

import oms.mmc.fortunetelling.independent.ziwei.MainActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;

/**
 * Opens the person list to pick or add another person: the one-shot switch flag keeps the list
 * from jumping straight back to the chart; the picked person's chart then opens anew.
 */
class SwitchPersonClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    SwitchPersonClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CacheWriter.put(fragment.getActivity(), PersonListMainFragment.switchPersonKey, true);
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        fragment.getActivity().finish();
    }
}
