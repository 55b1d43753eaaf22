/*
 * Calls fragment.toggleMenu on each click, ignoring which view was clicked.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;

final class LingHitClickListener implements View.OnClickListener {
    final LingHitFragment fragment;

    LingHitClickListener(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.toggleMenu();
    }
}
