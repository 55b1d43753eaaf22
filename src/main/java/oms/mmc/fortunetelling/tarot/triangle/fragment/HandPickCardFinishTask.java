package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

/**
 * Posted when all three cards lie in the spread: the prompt line and the operate button go.
 */
final class HandPickCardFinishTask implements Runnable {
    final PlayFragment fragment;

    HandPickCardFinishTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.promptView.setVisibility(View.GONE);
        fragment.operateButton.setVisibility(View.GONE);
    }
}
