package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;

/** Keeps the lamp as the one wished on and opens the wish screen (answer: wishRequestCode). */
class ZuoWishListener implements View.OnClickListener {
    private final QifuMingDengZuoFragment fragment;
    private final UserLamp lamp;

    ZuoWishListener(QifuMingDengZuoFragment fragment, UserLamp lamp) {
        this.fragment = fragment;
        this.lamp = lamp;
    }

    @Override
    public void onClick(View v) {
        fragment.wishLamp = lamp;
        fragment.dialog.dismiss();
        LampModule.wish(fragment, QifuMingDengZuoFragment.wishRequestCode);
    }
}
