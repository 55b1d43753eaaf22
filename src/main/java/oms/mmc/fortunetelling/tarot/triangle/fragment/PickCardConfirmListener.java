package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;

/**
 * Confirm handler for the fourth prompt: from now on a tap on the drawing turns a card.
 */
final class PickCardConfirmListener implements View.OnClickListener {
    final PickCardPromptTask owner;
    final PromptDialog dialog;

    PickCardConfirmListener(PickCardPromptTask owner, PromptDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        owner.fragment.animView.setOnTouchListener(owner.fragment.drawer);
        owner.fragment.drawer.onAction("action_start_turn", null);
    }
}
