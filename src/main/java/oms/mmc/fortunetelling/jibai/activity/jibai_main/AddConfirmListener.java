/*
 * Handles the login dialog's confirm button. It opens the app's login screen, clears the
 * presenter's user state and closes the dialog.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_main;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;

final class AddConfirmListener implements View.OnClickListener {
    final JiBaiMainFragment fragment;

    AddConfirmListener(JiBaiMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * "登录提醒"—>"确定"
     */
    @Override
    public void onClick(View v) {
        BaseLingJiApplication.getApp().openLogin();
        // Runs after openLogin is started, so the presenter drops its user state before the login
        // result comes back.
        fragment.presenter.clearUser();

        fragment.loginDialog.dismiss();
    }
}
