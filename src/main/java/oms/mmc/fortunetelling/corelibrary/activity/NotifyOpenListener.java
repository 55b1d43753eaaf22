package oms.mmc.fortunetelling.corelibrary.activity;

import android.app.Activity;
import android.view.View;

import oms.mmc.fortunetelling.corelibrary.core.PluginController;

/** "Open" of a notice screen: opens the prayer module (祈福台) and closes the notice. */
final class NotifyOpenListener implements View.OnClickListener {
    static final String QIFUTAI = "oms.mmc.fortunetelling.pray.qifutai";

    private final Activity activity;

    NotifyOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginController.openPlugin(activity, QIFUTAI);
        activity.finish();
    }
}
