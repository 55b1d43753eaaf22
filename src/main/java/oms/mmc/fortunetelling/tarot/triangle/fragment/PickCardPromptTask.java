/*
 * Posted when the pick-card guide finishes. It shows the fourth divination prompt and gives its
 * confirm button a PickCardConfirmListener built from this task and the dialog.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;
import oms.mmc.lingji.plug.R;

final class PickCardPromptTask implements Runnable {
    final PlayFragment fragment;

    PickCardPromptTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PromptDialog dialog = new PromptDialog(fragment.getActivity());
        dialog.setPromptText(fragment.getString(R.string.triangle_divine_prompt4_text));
        dialog.confirmButton.setOnClickListener(new PickCardConfirmListener(this, dialog));
        dialog.show();
    }
}
