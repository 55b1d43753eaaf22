package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;

/** The lamp dialog's action (请灯): closes it and opens the lamp module. */
class MyActionListener implements View.OnClickListener {
    private final QifuMyMingDengFragment fragment;

    MyActionListener(QifuMyMingDengFragment fragment, UserLamp lamp) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.lampDialog.dismiss();
        LampModule.open(fragment);
    }
}
