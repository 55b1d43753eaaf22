/*
 * Renew button of the my-lamps lamp dialog. It closes the dialog, then starts the lamp module for
 * this lamp, whose result comes back under lampRequestCode.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;

/** Renews the lamp through the lamp module's purchase (answer: lampRequestCode). */
class MenuStateListener implements View.OnClickListener {
    private final QifuMyMingDengFragment fragment;
    private final UserLamp lamp;

    MenuStateListener(QifuMyMingDengFragment fragment, UserLamp lamp) {
        this.fragment = fragment;
        this.lamp = lamp;
    }

    @Override
    public void onClick(View v) {
        fragment.lampDialog.dismiss();
        // If lamp is null, only the dialog closes.
        LampModule.renew(fragment, lamp, QifuMyMingDengFragment.lampRequestCode);
    }
}
