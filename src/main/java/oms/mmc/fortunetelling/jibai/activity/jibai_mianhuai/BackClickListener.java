/*
 * Finishes the hosting activity when the top-left button in the activity's layout is clicked,
 * closing the whole screen.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final JiBaiMianHuaiFragment fragment;

    BackClickListener(JiBaiMianHuaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
