package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;

/**
 * The base library's start-up: its local store (configuration texts, cached answers, score
 * orders) is opened, and made on the first run, before any screen reads it.
 */
public final class BaseConfig {
    private BaseConfig() {
    }

    public static void init(Context context) {
        ConfigHelper.getDaoSession();
    }
}
