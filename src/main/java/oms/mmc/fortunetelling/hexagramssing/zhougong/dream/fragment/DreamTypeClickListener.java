/*
 * Opens the dream type page when the type icon is tapped.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.view.View;

final class DreamTypeClickListener implements View.OnClickListener {

    final CommunicationFragment fragment;

    DreamTypeClickListener(CommunicationFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

        // A null type fragment makes the tap do nothing.
        if (fragment.dreamTypeFragment != null) {
            fragment.showDreamTypeFragment();
        }
    }
}
