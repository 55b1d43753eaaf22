/*
 * When run, turns the fragment's shared operate button into a stop-shuffle control: it sets the
 * label, then a tap hides the button and sends "action_stop_shuffle" to the drawer.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

import oms.mmc.lingji.plug.R;

/**
 * Posted when a hand shuffle may end. The operate button stops it.
 */
final class ShuffleFinishableTask implements Runnable {
    final PlayFragment fragment;

    ShuffleFinishableTask(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.operateButton.setText(R.string.triangle_stop_shuffle);
        // Replaces the command the button carried before, since the cut and pick tasks reuse the
        // same button.
        fragment.operateButton.setOnClickListener(new OperateClickListener(fragment, "action_stop_shuffle"));
        fragment.operateButton.setVisibility(View.VISIBLE);
    }
}
