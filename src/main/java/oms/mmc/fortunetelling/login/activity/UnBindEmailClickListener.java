/*
 * On click, closes the unbind-email screen, then reloads the shared UserManager and sends a
 * "lingji_userdata_change" local broadcast. finish() only schedules the close, so the activity can
 * still serve as the broadcast's context.
 */
package oms.mmc.fortunetelling.login.activity;

import android.view.View;

import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

final class UnBindEmailClickListener implements View.OnClickListener {
    final UnBindEmailActivity activity;

    UnBindEmailClickListener(UnBindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        // 刷新UserManager
        UserManager.getInstance().refresh();
        LocalBroadcastHelper.sendBroadcast(activity, "lingji_userdata_change");
    }
}
