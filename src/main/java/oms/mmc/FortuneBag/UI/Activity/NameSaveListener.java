/*
 * Click handler that copies the text typed into the given EditText into the activity's message
 * text view and then dismisses the given dialog; the text is copied even when it is empty.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class NameSaveListener implements View.OnClickListener {
    final BagDealActivity activity;
    final EditText nameInput;
    final Dialog dialog;

    NameSaveListener(BagDealActivity bagdealactivity, EditText edittext, Dialog dialog1) {
        activity = bagdealactivity;
        nameInput = edittext;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View v) {
        activity.messageText.setText(nameInput.getText());
        dialog.dismiss();
    }
}
