/*
 * Creates the pool's threads, numbering them in creation order from 1.
 */
package com.velviria.push.core.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "AsyncTask #n".
 */
final class AsyncThreadFactory implements ThreadFactory {
    /**
     * Atomic, so threads created at the same time never get the same number.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + count.getAndIncrement());
    }
}
