package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.view.View;

/**
 * The operate button's click: hides the button and sends its command to the drawing.
 */
final class OperateClickListener implements View.OnClickListener {
    final PlayFragment fragment;
    final String command;

    OperateClickListener(PlayFragment fragment, String command) {
        this.fragment = fragment;
        this.command = command;
    }

    @Override
    public final void onClick(View v) {
        fragment.operateButton.setVisibility(View.GONE);
        fragment.drawer.onAction(command, null);
    }
}
