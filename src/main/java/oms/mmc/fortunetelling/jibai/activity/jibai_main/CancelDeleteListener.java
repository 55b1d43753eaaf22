/*
 * Handles the delete dialog's cancel button by closing the dialog without changing anything.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

final class CancelDeleteListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    CancelDeleteListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteDialog.dismiss();
    }
}
