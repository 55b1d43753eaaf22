/*
 * Dismisses the fragment's dialog on a click, reading the shared field at click time rather than
 * when the listener is built.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

/** Closes the 灯座 tab's lamp dialog. */
class ZuoCloseListener implements View.OnClickListener {
    private final QifuMingDengZuoFragment fragment;

    ZuoCloseListener(QifuMingDengZuoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
