package oms.mmc.fortunetelling.baselibrary.widget;

import android.content.Context;

/**
 * Kept by a dialog for the context it was opened in.
 */
public class DialogHelper {
    public final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }
}
