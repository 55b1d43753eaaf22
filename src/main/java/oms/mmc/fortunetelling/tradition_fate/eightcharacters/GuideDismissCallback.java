/*
 * Dismiss callback that stores true under Key_bazipaipan_user_guide. Because apply writes
 * asynchronously, the value is visible in memory at once but reaches disk later.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import android.content.SharedPreferences;

import oms.mmc.lib_highlight.HighLightView;

/** The first-run guide closed: it is not shown again. */
final class GuideDismissCallback implements HighLightView.OnDismissCallback {
    private final ChoiceActivity activity;
    private final SharedPreferences preferences;

    GuideDismissCallback(ChoiceActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onDismiss() {
        preferences.edit().putBoolean("Key_bazipaipan_user_guide", true).apply();
    }
}
