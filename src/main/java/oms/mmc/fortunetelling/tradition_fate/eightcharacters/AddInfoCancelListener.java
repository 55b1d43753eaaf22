/*
 * Dialog button handler that only dismisses the dialog; unlike AddInfoConfirmListener, it writes
 * no cache flag and starts nothing.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import android.content.DialogInterface;

/** "Add your details" declined: the prompt closes. */
final class AddInfoCancelListener implements DialogInterface.OnClickListener {
    private final ChoiceActivity activity;

    AddInfoCancelListener(ChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
