/*
 * Forwards a click to the result fragment's static finishActivity, passing the fragment it was
 * built with.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final BazihehunResultFragment fragment;

    ReloadClickListener(BazihehunResultFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        BazihehunResultFragment.finishActivity(fragment);
    }
}
