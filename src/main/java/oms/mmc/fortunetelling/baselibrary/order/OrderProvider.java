package oms.mmc.fortunetelling.baselibrary.order;

import android.net.Uri;

import oms.mmc.user.PersonManager;

/** The orders table of the person store, whose changes its observers are told of. */
public final class OrderProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://" + PersonManager.AUTHORITY + "/orders");

    private OrderProvider() {
    }
}
