/*
 * Shows the fragment's cycle picker dialog on tap. The chosen position comes back through the
 * fragment's onZhouqiSelected.
 */
package oms.mmc.fortunetelling.tools.zeri.fragment;

import android.view.View;

/**
 * 周期
 */
final class ZhouqiClickListener implements View.OnClickListener {
    final JiriChaxunFragment fragment;

    ZhouqiClickListener(JiriChaxunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.zhouqiDialog.show();
    }
}
