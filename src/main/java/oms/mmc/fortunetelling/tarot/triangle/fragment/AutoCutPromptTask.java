/*
 * Runs when the shuffle guide finishes. It shows the second divination prompt with an auto-cut
 * checkbox preset from the stored "is_auto_cutCard" flag, and passes the dialog and checkbox to
 * the confirm button's listener.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.widget.CheckBox;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;
import oms.mmc.lingji.plug.R;

final class AutoCutPromptTask implements Runnable {
    final PlayFragment fragment;

    AutoCutPromptTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PromptDialog dialog = new PromptDialog(fragment.getActivity());
        dialog.setPromptText(fragment.getString(R.string.triangle_divine_prompt2_text));
        CheckBox checkBox = dialog.getCheckBox();
        checkBox.setText(R.string.triangle_auto_cut_card);
        // If the flag was never written, the checkbox starts unchecked.
        checkBox.setChecked(fragment.preferences.getBoolean("is_auto_cutCard", false));
        dialog.confirmButton.setOnClickListener(new AutoCutConfirmListener(this, dialog, checkBox));
        dialog.show();
    }
}
