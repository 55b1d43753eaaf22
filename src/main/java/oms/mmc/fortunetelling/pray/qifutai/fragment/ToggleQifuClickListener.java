/*
 * Picks 2 when the fragment's isFlowerToday is true and 1 otherwise, passes it to
 * MainQifuFragment.access$2000 and the result plus the same number to access$1900, then closes
 * gongfengDialog.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

final class ToggleQifuClickListener implements View.OnClickListener {

    private final MainQifuFragment fragment;

    ToggleQifuClickListener(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        if (fragment.isFlowerToday) {
            MainQifuFragment.access$1900(fragment, MainQifuFragment.access$2000(fragment, 2), 2);
        } else {
            MainQifuFragment.access$1900(fragment, MainQifuFragment.access$2000(fragment, 1), 1);
        }
        fragment.gongfengDialog.dismiss();
    }
}
