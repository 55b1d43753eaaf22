/*
 * Close button of the my-lamps lamp dialog: it only dismisses the fragment's lampDialog, which
 * must already exist when the button is tapped.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.view.View;

/** Closes the my-lamps tab's lamp dialog. */
class MyCloseListener implements View.OnClickListener {
    private final QifuMyMingDengFragment fragment;

    MyCloseListener(QifuMyMingDengFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.lampDialog.dismiss();
    }
}
