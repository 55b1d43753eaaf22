/*
 * Closes the delete-confirmation dialog when the user declines; nothing is deleted and the
 * fragment held here is not touched.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.DialogInterface;

/** Deleting a person declined: the dialog closes. */
final class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    private final PersonListMainFragment fragment;

    CancelDeleteClickListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
