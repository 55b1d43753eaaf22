/*
 * Posted after the cut guide finishes, right after pickRandomCards stored fresh picks. It hides
 * the prompt line and shows the cut-card prompt, whose confirm button gets a listener built from
 * this task and the dialog.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

import oms.mmc.fortunetelling.tarot.triangle.dialog.PromptDialog;
import oms.mmc.lingji.plug.R;

final class CutCardPromptTask implements Runnable {
    final PlayFragment fragment;

    CutCardPromptTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.promptView.setVisibility(View.GONE);
        PromptDialog dialog = new PromptDialog(fragment.getActivity());
        dialog.setPromptText(fragment.getString(R.string.triangle_divine_prompt3_text));
        dialog.confirmButton.setOnClickListener(new CutCardConfirmListener(this, dialog));
        dialog.show();
    }
}
