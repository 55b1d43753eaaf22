package com.velviria.push.core.async;

/**
 * What a finished AsyncTask sends to the main-thread handler.
 */
final class AsyncTaskResult {
    final AsyncTask task;

    AsyncTaskResult(AsyncTask task) {
        this.task = task;
    }
}
