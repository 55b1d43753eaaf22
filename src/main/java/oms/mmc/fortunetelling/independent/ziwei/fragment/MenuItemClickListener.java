package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the analysis at the tab of the chosen menu item.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final MenuFragment fragment;

    MenuItemClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openAnalysisDetail(fragment.findTabIndex(position));
    }
}
