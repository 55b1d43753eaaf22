/*
 * Ignore button of the out-of-date prompt: after the prompt is dismissed, the same lamp opens in
 * the fragment's lamp dialog through showLampDialogFor.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;

/** The out-of-date prompt's ignore: closes it and shows the lamp. */
class PersonObserver implements View.OnClickListener {
    private final QifuMyMingDengFragment fragment;
    private final UserLamp lamp;

    PersonObserver(QifuMyMingDengFragment fragment, UserLamp lamp) {
        this.fragment = fragment;
        this.lamp = lamp;
    }

    @Override
    public void onClick(View v) {
        fragment.outDateDialog.dismiss();
        QifuMyMingDengFragment.showLampDialogFor(fragment, lamp);
    }
}
