package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

/** Opens the lamp module (请灯) from the 灯座 tab. */
class ZuoClearClickListener implements View.OnClickListener {
    private final QifuMingDengZuoFragment fragment;

    ZuoClearClickListener(QifuMingDengZuoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LampModule.open(fragment);
    }
}
