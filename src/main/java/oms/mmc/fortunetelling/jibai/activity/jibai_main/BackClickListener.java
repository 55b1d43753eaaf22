package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

/**
 * Click handler for the title's left image; it calls finish() on fragment.getActivity().
 */
final class BackClickListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    BackClickListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
