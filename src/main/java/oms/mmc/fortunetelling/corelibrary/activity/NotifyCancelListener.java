/*
 * Click listener that finishes the activity it was built with, whichever view it is set on.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.app.Activity;
import android.view.View;

/** "Cancel" of a notice screen: closes it. */
final class NotifyCancelListener implements View.OnClickListener {
    private final Activity activity;

    NotifyCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
