/*
 * Re-wish button for a completed god: starts ReWishActivity for a result with request code 150,
 * passing the god, user-god and wish ids as extras. Unlike the other listeners it leaves the
 * dialog open.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.content.Intent;
import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.activity.ReWishActivity;

final class ReWishClickListener implements View.OnClickListener {
    final QiFuDayDialog dialog;

    ReWishClickListener(QiFuDayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intentReInput = new Intent(dialog.activity, ReWishActivity.class);
        intentReInput.putExtra("godId", dialog.userGod.getGodid());
        intentReInput.putExtra("usergodId", dialog.userGod.getId());
        intentReInput.putExtra("wishId", dialog.userGod.getWishid());
        dialog.activity.startActivityForResult(intentReInput, 150);
    }
}
