package oms.mmc.pay.dialog;

import android.content.DialogInterface;

/** Phone-state permission dialog "deny": closes the dialog; UnionPay stays unstarted. */
public class PermissionDenyListener implements DialogInterface.OnClickListener {
    private final PayDialogHelper helper;

    public PermissionDenyListener(PayDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
