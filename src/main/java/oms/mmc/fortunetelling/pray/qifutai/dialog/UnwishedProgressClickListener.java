/*
 * Button2 handler for a god with no wish yet when no page is left for today: calls the activity's
 * progress handler with the button, then dismisses.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.view.View;
import android.widget.Button;

final class UnwishedProgressClickListener implements View.OnClickListener {
    final QiFuDayDialog dialog;
    final Button button;

    UnwishedProgressClickListener(QiFuDayDialog dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        dialog.activity.onPrayProgressClick(button);
        dialog.dismiss();
    }
}
