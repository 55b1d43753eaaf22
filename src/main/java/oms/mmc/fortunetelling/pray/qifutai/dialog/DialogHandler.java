package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Puts the god's blessing (msg.obj, from MessageTask) into the daily-prayer dialog. */
final class DialogHandler extends Handler {
    final QiFuDayDialog dialog;

    DialogHandler(QiFuDayDialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        dialog.infoText.setText((CharSequence) msg.obj);
    }
}
