package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

import oms.mmc.lingji.plug.R;

/**
 * Posted when the next card may be picked. The operate button picks it.
 */
final class HandPickCardTask implements Runnable {
    final PlayFragment fragment;

    HandPickCardTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.operateButton.setText(R.string.triangle_pick_card);
        fragment.operateButton.setOnClickListener(new OperateClickListener(fragment, "action_pick_card"));
        fragment.operateButton.setVisibility(View.VISIBLE);
    }
}
