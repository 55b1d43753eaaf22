/*
 * Shows the pay screen's progress dialogs and the short toasts after a payment, all on the one
 * context it is given.
 */
package oms.mmc.pay.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import oms.mmc.R;

/**
 * The pay screen's dialogs: progress, the order-info retry, and the word after a payment.
 */
public class PayDialogHelper {
    public final Context context;
    public AlertDialog retryDialog;

    public PayDialogHelper(Context context) {
        this.context = context;
    }

    public ProgressDialog showProgressDialog(int messageId) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageId));
        // Not cancelable, so the back key cannot close it; the caller keeps the returned dialog
        // and closes it with dismissDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** Also known as createProgressDialog. */
    public ProgressDialog createProgressDialog(int messageId) {
        return showProgressDialog(messageId);
    }

    /**
     * Accepts null and already-closed dialogs, so it can be called on every exit path.
     */
    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onPaySucceeded() {
        Toast.makeText(context, R.string.com_velviria_pay_act_pay_confirm_suc, Toast.LENGTH_SHORT).show();
    }

    public void onPayNotCompleted() {
        Toast.makeText(context, R.string.com_velviria_pay_act_pay_confirm_fail_try, Toast.LENGTH_SHORT).show();
    }
}
