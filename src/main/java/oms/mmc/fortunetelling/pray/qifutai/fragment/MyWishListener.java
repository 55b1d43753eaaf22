package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;

/** Keeps the lamp as the one wished on and opens the wish screen (answer: wishRequestCode). */
class MyWishListener implements View.OnClickListener {
    private final QifuMyMingDengFragment fragment;
    private final UserLamp lamp;

    MyWishListener(QifuMyMingDengFragment fragment, UserLamp lamp) {
        this.fragment = fragment;
        this.lamp = lamp;
    }

    @Override
    public void onClick(View v) {
        fragment.wishLamp = lamp;
        fragment.lampDialog.dismiss();
        LampModule.wish(fragment, QifuMyMingDengFragment.wishRequestCode);
    }
}
