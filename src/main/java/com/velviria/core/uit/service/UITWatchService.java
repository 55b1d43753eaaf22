package com.velviria.core.uit.service;

import android.content.Context;

/**
 * Started by the application at launch to watch UITService. With nothing behind UITService there
 * is nothing to watch.
 */
public final class UITWatchService {
    private UITWatchService() {
    }

    public static void start(Context context) {
    }
}
