/*
 * Back-button listener that pops the fragment's back stack at once and, when nothing was popped,
 * falls back to the host activity's back handling.
 */
package oms.mmc.app.fragment;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final BaseMMCFragment fragment;

    BackClickListener(BaseMMCFragment baseMMCFragment) {
        this.fragment = baseMMCFragment;
    }

    @Override
    public final void onClick(View v) {
        if (!fragment.getFragmentManager().popBackStackImmediate()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
