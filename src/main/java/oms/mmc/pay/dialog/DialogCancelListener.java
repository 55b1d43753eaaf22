package oms.mmc.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/** Retry dialog "cancel": without order info there is nothing to pay, the pay screen closes. */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    private final PayDialogHelper helper;

    public DialogCancelListener(PayDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (helper.context instanceof Activity) {
            ((Activity) helper.context).onBackPressed();
        }
    }
}
