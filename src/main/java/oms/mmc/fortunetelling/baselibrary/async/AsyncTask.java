package oms.mmc.fortunetelling.baselibrary.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A job run on a background thread whose result is handed to {@link #onPostExecute} on the main
 * thread.
 */
public abstract class AsyncTask {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs on a background thread. */
    protected abstract Object doInBackground();

    /** Runs on the main thread with what {@link #doInBackground} returned. */
    protected void onPostExecute(Object result) {
    }

    /** Starts the job; the params are not used. */
    public final void start(Object... params) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Object result = doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }

    /** The same as {@link #start}. */
    public final void execute(Object... params) {
        start(params);
    }
}
