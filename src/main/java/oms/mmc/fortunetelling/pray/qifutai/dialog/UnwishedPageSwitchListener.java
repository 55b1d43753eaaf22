/*
 * Button2 handler for a god with no wish yet when a later page awaits today: pages the ViewPager
 * there and closes the dialog.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.view.View;

final class UnwishedPageSwitchListener implements View.OnClickListener {
    final QiFuDayDialog dialog;
    final int pageIndex;

    UnwishedPageSwitchListener(QiFuDayDialog dialog, int i) {
        this.dialog = dialog;
        pageIndex = i;
    }

    @Override
    public final void onClick(View v) {
        dialog.activity.viewPager.setCurrentItem(pageIndex);
        dialog.dismiss();
    }
}
