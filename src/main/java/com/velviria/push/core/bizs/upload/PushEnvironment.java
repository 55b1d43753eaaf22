/*
 * Keeps one lazily created application context for the push upload.
 */
package com.velviria.push.core.bizs.upload;

import android.content.Context;

/**
 * Holds the application context for the push upload.
 */
public final class PushEnvironment {
    private static PushEnvironment instance;

    public final Context context;

    private PushEnvironment(Context context) {
        // Only the application context is kept, so an Activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their argument and return the first instance.
     */
    public static synchronized PushEnvironment getInstance(Context context) {
        if (instance == null) {
            instance = new PushEnvironment(context);
        }
        return instance;
    }
}
