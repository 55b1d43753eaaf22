package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.view.View;

final class WishClickListener implements View.OnClickListener {
    final QiFuDayDialog dialog;

    WishClickListener(QiFuDayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both ids are unboxed here, so a null god id or user-god id throws.
        dialog.activity.onWish(dialog.userGod.getGodid().intValue(), dialog.userGod.getId().intValue());
        dialog.dismiss();
    }
}
