/*
 * On click, sends a confirm analytics event, marks the activity as confirmed and dismisses the
 * ConfirmDialog if there is one. It then lets the application handle the confirm and finally
 * dismisses the activity's loadingDialog.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.pray.qifutai.dialog.ConfirmDialog;

final class ConfirmClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ConfirmDialog dialog;

    ConfirmClickListener(MainActivity activity, ConfirmDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(this.activity, EventKeys.QIFUTAI_EVENT, EventKeys.QIFUTAI_CONFIRM_LABEL);
        // hasConfirmed is set before handleConfirm runs, so anything reached from that call that
        // reads the flag sees true.
        this.activity.hasConfirmed = true;
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        BaseLingJiApplication.getApp().handleConfirm();
        this.activity.loadingDialog.dismiss();
    }
}
