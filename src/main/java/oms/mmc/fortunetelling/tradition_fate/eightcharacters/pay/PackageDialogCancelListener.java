/*
 * On cancel, dismisses the dialog given at construction, which need not be the one reporting the
 * cancel, then closes the progress of BaziPayHelper.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import android.app.Dialog;
import android.content.DialogInterface;

/** A pay dialog cancelled: closes it and the helper's progress. */
final class PackageDialogCancelListener implements DialogInterface.OnCancelListener {
    private final BaziPayHelper helper;
    private final Dialog dialog;

    PackageDialogCancelListener(BaziPayHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface d) {
        dialog.dismiss();
        helper.dismissProgress();
    }
}
