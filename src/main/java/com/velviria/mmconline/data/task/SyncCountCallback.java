/*
 * Adds onCount to SyncCallback; ServiceRestoreTask passes it its status code 0, 1 or 2.
 */
package com.velviria.mmconline.data.task;

public interface SyncCountCallback extends SyncCallback {
    void onCount(int i);
}
