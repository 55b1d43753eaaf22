package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;
import android.widget.CheckBox;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;

/**
 * Confirm handler for the cut prompt. It saves the choice, passes it to the drawing, then starts
 * the cut.
 */
final class AutoCutConfirmListener implements View.OnClickListener {
    final AutoCutPromptTask owner;
    final PromptDialog dialog;
    final CheckBox checkBox;

    AutoCutConfirmListener(AutoCutPromptTask owner, PromptDialog dialog, CheckBox checkBox) {
        this.owner = owner;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        boolean isAuto = checkBox.isChecked();
        owner.fragment.preferences.edit().putBoolean("is_auto_cutCard", isAuto).commit();
        owner.fragment.animView.getDrawManager().putValue("is_auto_cutCard", isAuto);
        owner.fragment.drawer.onAction("action_start_cut", null);
    }
}
