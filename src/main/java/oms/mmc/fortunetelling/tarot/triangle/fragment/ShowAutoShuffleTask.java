/*
 * Posted when the main play guide is created. It shows the first divination prompt with an
 * auto-shuffle checkbox preset from "is_auto_shuffle" (unchecked if never saved). Its confirm
 * button gets an AutoShuffleConfirmListener, which saves the choice and starts the shuffle.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.widget.CheckBox;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;
import oms.mmc.lingji.plug.R;

final class ShowAutoShuffleTask implements Runnable {
    final PlayFragment fragment;

    ShowAutoShuffleTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PromptDialog dialog = new PromptDialog(fragment.getActivity());
        dialog.setPromptText(fragment.getString(R.string.triangle_divine_prompt1_text));
        CheckBox checkBox = dialog.getCheckBox();
        checkBox.setText(R.string.triangle_auto_shuffle);
        checkBox.setChecked(fragment.preferences.getBoolean("is_auto_shuffle", false));
        dialog.confirmButton.setOnClickListener(new AutoShuffleConfirmListener(this, dialog, checkBox));
        dialog.show();
    }
}
