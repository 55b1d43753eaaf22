/*
 * Starts a ServiceRestoreTask with no parameters; its result reaches the callback on the main
 * thread.
 */
package com.velviria.mmconline.data.task;

import android.content.Context;

public final class ServiceSyncLauncher {
    public static void startRestore(Context context, String uid, SyncCallback callback) {
        new ServiceRestoreTask(context, uid, callback).execute(new Void[0]);
    }
}
