package oms.mmc.fortunetelling.corelibrary.provider;

import android.net.Uri;

/**
 * The uri told when the plugin table changes. No provider serves it; it is only notified and
 * observed.
 */
public final class MingLiContract {
    public static final Uri CONTENT_URI = Uri.parse("content://oms.mmc.fortunetelling.mingli/plugins");

    private MingLiContract() {
    }
}
