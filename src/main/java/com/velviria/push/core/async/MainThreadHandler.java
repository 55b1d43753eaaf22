/*
 * Handles task messages on the main thread: code 1 marks the result's task FINISHED, code 2 calls
 * AsyncTask.finishTasks, and other codes are ignored.
 */
package com.velviria.push.core.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainThreadHandler extends Handler {
    public MainThreadHandler() {
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The cast runs before the switch, so msg.obj must be an AsyncTaskResult or null for every
        // message code.
        AsyncTaskResult asyncTaskResult = (AsyncTaskResult) msg.obj;
        switch (msg.what) {
            case 1:
                AsyncTask task = asyncTaskResult.task;
                boolean cancelled = task.cancelled.get();
                task.status = AsyncTask.Status.FINISHED;
                break;
            case 2:
                AsyncTask.finishTasks();
                break;
        }
    }
}
