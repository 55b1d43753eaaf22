package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.view.View;

final class WishClickListener implements View.OnClickListener {
    final QiFuDayDialog dialog;

    WishClickListener(QiFuDayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The user-god id is unboxed here, so a null one throws.
        dialog.activity.onWish(dialog.userGod.getGodid(), dialog.userGod.getId().intValue());
        dialog.dismiss();
    }
}
