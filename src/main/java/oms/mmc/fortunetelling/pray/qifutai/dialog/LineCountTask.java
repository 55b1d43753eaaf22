/*
 * Stores the content TextView's line count on the GodDialog, then sends message 100 to the
 * dialog's handler, which is the code LayoutHandler acts on.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

final class LineCountTask implements Runnable {
    final GodDialog panel;

    LineCountTask(GodDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.lineCount = panel.contentView.getLineCount();
        panel.handler.sendEmptyMessage(100);
    }
}
