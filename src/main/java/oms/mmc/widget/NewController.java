package oms.mmc.widget;

import android.content.Context;

/** Remembers which "new" marks the user has opened. */
public final class NewController {
    private static final String PREFS = "oms_mmc_new_controller";

    private NewController() {
    }

    /** Records that the item under {@code key} was opened, so it no longer counts as new. */
    public static void markClicked(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }
}
