package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

import oms.mmc.lingji.plug.R;

/**
 * Posted when the hand has lifted half the deck. The operate button puts it back under.
 */
final class HandCutCardFinishTask implements Runnable {
    final PlayFragment fragment;

    HandCutCardFinishTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.operateButton.setText(R.string.triangle_finish_cut);
        fragment.operateButton.setOnClickListener(new OperateClickListener(fragment, "action_finish_cut"));
        fragment.operateButton.setVisibility(View.VISIBLE);
    }
}
