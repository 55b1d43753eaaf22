/*
 * Click handler for the publish screen's back button: it hides the soft keyboard using the left
 * button's window token and then finishes the activity. Hiding first means the keyboard is
 * dismissed before the screen closes.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ActivityCloseListener implements View.OnClickListener {
    final JiBaiPublishActivity activity;

    ActivityCloseListener(JiBaiPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.leftButton.getWindowToken(), 0);
        activity.finish();
    }
}
