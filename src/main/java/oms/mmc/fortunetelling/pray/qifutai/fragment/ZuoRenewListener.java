/*
 * Handles a lamp dialog's renew button: it closes the fragment's shared dialog, then hands the
 * lamp captured at construction to the lamp module with the fragment's shared lamp request code.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;

/** Renews the lamp through the lamp module's purchase (answer: lampRequestCode). */
class ZuoRenewListener implements View.OnClickListener {
    private final QifuMingDengZuoFragment fragment;
    private final UserLamp lamp;

    ZuoRenewListener(QifuMingDengZuoFragment fragment, UserLamp lamp) {
        this.fragment = fragment;
        this.lamp = lamp;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
        LampModule.renew(fragment, lamp, QifuMingDengZuoFragment.lampRequestCode);
    }
}
