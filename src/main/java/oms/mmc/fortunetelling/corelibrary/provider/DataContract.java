package oms.mmc.fortunetelling.corelibrary.provider;

import android.net.Uri;

/**
 * The uri told when a plugin is opened (its recent use changed). No provider serves it; it is
 * only notified and observed.
 */
public final class DataContract {
    public static final Uri CONTENT_URI = Uri.parse("content://oms.mmc.fortunetelling.data/recent");

    private DataContract() {
    }
}
