/*
 * Confirm button of the out-of-date prompt. It dismisses outDateDialog, then starts the lamp
 * module with this lamp's id, answering under the same lampRequestCode as the lamp dialog's renew.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;

/** The out-of-date prompt's confirm: renews the lamp through the lamp module's purchase. */
class OutDateConfirmListener implements View.OnClickListener {
    private final QifuMyMingDengFragment fragment;
    private final UserLamp lamp;

    OutDateConfirmListener(QifuMyMingDengFragment fragment, UserLamp lamp) {
        this.fragment = fragment;
        this.lamp = lamp;
    }

    @Override
    public void onClick(View v) {
        fragment.outDateDialog.dismiss();
        // If lamp is null, nothing starts and the prompt stays closed.
        LampModule.renew(fragment, lamp, QifuMyMingDengFragment.lampRequestCode);
    }
}
