/*
 * Cancel button of the delete dialog: it only dismisses the dialog and leaves the stored couples
 * untouched.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.content.DialogInterface;

/**
 * Keeps the couple.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener {

    DeleteCancelListener(BazihehunStartFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
