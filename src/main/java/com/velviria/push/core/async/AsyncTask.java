/*
 * Sets up shared threading for the push module's background tasks: a thread pool, a serial
 * executor and a Handler bound to the main thread. The static block runs once at class load and
 * makes the pool the default executor. status and cancelled are package-visible so
 * MainThreadHandler can update them.
 */
package com.velviria.push.core.async;

import android.os.Looper;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status { PENDING, RUNNING, FINISHED }

    static int cpuCount = Runtime.getRuntime().availableProcessors();

    private static final int corePoolSize;

    private static final ThreadFactory threadFactory;

    private static final BlockingQueue<Runnable> workQueue;

    public static final ThreadPoolExecutor threadPool;

    public static final Executor serialExecutor;

    private static volatile Executor defaultExecutor;

    /* package */ volatile Status status;

    /* package */    AtomicBoolean cancelled;

    protected static MainThreadHandler mainHandler;

    static {
        Log.i("AsyncTask", "CPU ： " + cpuCount);

        corePoolSize = cpuCount;
        threadFactory = new AsyncThreadFactory();
        workQueue = new SynchronousQueue<>();
        // Core size equals the CPU count and the maximum is unbounded. A SynchronousQueue holds
        // nothing, so each submission runs on an idle thread or a new one. Threads above the core
        // count exit after 10 idle seconds.
        threadPool = new ThreadPoolExecutor(corePoolSize, Integer.MAX_VALUE, 10,
                TimeUnit.SECONDS, workQueue, threadFactory);
        serialExecutor = new SmartSerialExecutor();

        // The no-argument Handler uses the current thread's Looper, so it is chosen only when
        // class loading happens on the main thread; elsewhere the main Looper is passed
        // explicitly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler = new MainThreadHandler(Looper.getMainLooper());
        } else {
            mainHandler = new MainThreadHandler();
        }

        defaultExecutor = threadPool;
    }

    protected static void finishTasks() {

    }
}
