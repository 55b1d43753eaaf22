package com.velviria.core.uit.service;

import android.content.Context;

/**
 * Started by the application at launch. The maker's service behind it cannot be had, so there is
 * nothing to start.
 */
public final class UITService {
    private UITService() {
    }

    public static void start(Context context) {
    }
}
