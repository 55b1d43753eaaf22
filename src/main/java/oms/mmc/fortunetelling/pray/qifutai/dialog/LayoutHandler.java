package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Finishes the panel layout on the handler's thread once LineCountTask reports back.
 */
final class LayoutHandler extends Handler {
    final GodDialog panel;

    LayoutHandler(GodDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 100 is handled. The view is made visible before the
        // refresh, and scrolling resets to the top last.
        if (msg.what == 100) {
            panel.layoutView.setVisibility(View.VISIBLE);
            GodDialog.refreshLayout(panel);
            panel.onLayoutReady();
            panel.scrollView.scrollTo(0, 0);
        }
    }
}
