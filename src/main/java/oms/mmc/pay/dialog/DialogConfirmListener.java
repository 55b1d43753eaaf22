/*
 * Retry button of the order-info dialog: it closes the dialog, then runs the retry action the
 * caller supplied.
 */
package oms.mmc.pay.dialog;

import android.content.DialogInterface;

/** Retry dialog "confirm": loads the order info again. */
public class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final PayDialogHelper helper;
    private final Runnable retry;

    public DialogConfirmListener(PayDialogHelper helper, Runnable retryListener) {
        this.helper = helper;
        this.retry = retryListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the retry starts with no old dialog left on screen.
        dialog.dismiss();
        retry.run();
    }
}
