/*
 * Handles the intro dialog's close button by dismissing the fragment's shared intro dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

final class CloseIntroDialogListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    CloseIntroDialogListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.introDialog.dismiss();
    }
}
