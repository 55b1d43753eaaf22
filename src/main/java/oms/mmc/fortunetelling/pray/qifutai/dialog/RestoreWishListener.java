/*
 * Button1 handler on milestone days for a god that has a wish: starts HuanYuanAtivity for a result
 * with request code 101, carrying the wish, god and user-god ids, and then dismisses the dialog.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.content.Intent;
import android.view.View;

import oms.mmc.fortunetelling.pray.qifutai.activity.HuanYuanAtivity;

final class RestoreWishListener implements View.OnClickListener {
    final QiFuDayDialog dialog;

    RestoreWishListener(QiFuDayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(dialog.activity, HuanYuanAtivity.class);
        intent.putExtra("wishId", dialog.userGod.getWishid());
        intent.putExtra("godId", dialog.userGod.getGodid());
        intent.putExtra("usergodId", dialog.userGod.getId());
        dialog.activity.startActivityForResult(intent, 101);
        dialog.dismiss();
    }
}
