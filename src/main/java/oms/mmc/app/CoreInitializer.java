package oms.mmc.app;

import android.content.Context;

import com.velviria.base.http.HttpManager;

/**
 * The core library's start-up: the HTTP layer gets the application context it resolves the
 * servers' origin with.
 */
public final class CoreInitializer {
    private CoreInitializer() {
    }

    public static void init(Context context) {
        HttpManager.getInstance(context.getApplicationContext());
    }
}
