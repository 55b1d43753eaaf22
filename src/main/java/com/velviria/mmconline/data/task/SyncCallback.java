package com.velviria.mmconline.data.task;

/** Told whether a restore found purchases; onResult and onFinished are one call. */
public interface SyncCallback {
    default void onResult(boolean success) {
        onFinished(success);
    }

    void onFinished(boolean success);
}
