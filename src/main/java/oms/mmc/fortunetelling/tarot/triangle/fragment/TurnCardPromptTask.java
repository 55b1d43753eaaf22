/*
 * Posted when the controller asks the user to turn cards by hand. It shows the prompt line with
 * the turn-card hint and fades it in through onPromptUpdated.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

import oms.mmc.lingji.plug.R;

final class TurnCardPromptTask implements Runnable {
    final PlayFragment fragment;

    TurnCardPromptTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.promptView.setVisibility(View.VISIBLE);
        fragment.promptView.setText(R.string.triangle_click_turn_card);
        fragment.onPromptUpdated();
    }
}
