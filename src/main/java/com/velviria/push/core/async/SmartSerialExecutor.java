/*
 * Wraps each submitted task so that, when it finishes or throws, it hands the next queued task to
 * AsyncTask's shared pool.
 */
package com.velviria.push.core.async;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another, in order, on AsyncTask's thread pool.
 */
final class SmartSerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    @Override
    public synchronized void execute(final Runnable r) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Starts the chain only when nothing is active; otherwise the running task's finally block
        // picks this one up.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            AsyncTask.threadPool.execute(active);
        }
    }
}
