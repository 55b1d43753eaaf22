package oms.mmc.fortunetelling.pray.qifutai.dialog;

/** Hands the god's blessing to the dialog's handler (run on a pool thread). */
final class MessageTask implements Runnable {
    final QiFuDayDialog dialog;
    final String message;

    MessageTask(QiFuDayDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        dialog.handler.obtainMessage(0, message).sendToTarget();
    }
}
