package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;

/**
 * Confirm handler for the third prompt: the deck is spread out for picking.
 */
final class CutCardConfirmListener implements View.OnClickListener {
    final CutCardPromptTask owner;
    final PromptDialog dialog;

    CutCardConfirmListener(CutCardPromptTask owner, PromptDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        owner.fragment.drawer.onAction("action_start_pick", null);
    }
}
