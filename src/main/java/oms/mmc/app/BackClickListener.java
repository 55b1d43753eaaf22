package oms.mmc.app;

import android.app.Activity;
import android.view.View;

/**
 * The top bar's left button: goes back as the system back key does.
 */
public final class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
