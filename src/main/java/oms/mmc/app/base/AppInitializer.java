package oms.mmc.app.base;

import android.content.Context;

import oms.mmc.util.OnlineConfig;

/**
 * The base library's start-up: the online parameters are loaded before any screen reads them.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        OnlineConfig.init(context);
    }
}
