/*
 * Forwards a click on the view it is attached to into the owning fragment's showMenu; the fragment
 * reference is its only state.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final YiqiwenFragment fragment;

    ActionClickListener(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showMenu();
    }
}
