/*
 * Handles the login reminder's cancel button by dismissing the fragment's login dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

final class DismissAddDialogListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    DismissAddDialogListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginDialog.dismiss();
    }
}
