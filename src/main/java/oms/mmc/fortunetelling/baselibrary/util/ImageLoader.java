/*
 * Loads bitmaps for image views off the main thread and sets them on the main thread. Each display
 * call records the address the view wants and shows a cache hit at once; otherwise it shows the
 * placeholder and queues a fetch. The fetch resolves the address through ApiOrigin, downloads it
 * with OkHttp and caches the bitmap. It then posts a check, so only the view's latest request
 * changes its image. The singleton's cache, client, pool and wanted map are shared by all callers.
 */
package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.velviria.base.http.ApiOrigin;

import oms.mmc.util.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows images from the app's servers in image views: fetched over HTTP on a small pool, kept in
 * a memory cache, set on the main thread if the view still asks for the same address. The
 * placeholder stays when an address is empty or cannot be loaded.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The address each view last asked for. */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    private ImageLoader() {
        // One eighth of the heap in kilobytes: a 256 MB limit gives 32768. sizeOf also counts in
        // kilobytes, so the units agree.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, 0, null);
    }

    public void displayImage(String url, ImageView view, int placeholder) {
        displayImage(url, view, placeholder, null);
    }

    /** As above; {@code progress} is shown while the image loads and hidden after. */
    public void displayImage(final String url, final ImageView view, int placeholder, final View progress) {
        synchronized (wanted) {
            // Recorded even for an empty address, so a fetch still pending for the view's previous
            // address is dropped instead of replacing the placeholder.
            wanted.put(view, url);
        }
        Bitmap cached = StringUtils.isEmpty(url) ? null : cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            hide(progress);
            return;
        }
        // A placeholder of 0 leaves whatever the view shows now.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (StringUtils.isEmpty(url)) {
            hide(progress);
            return;
        }
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // The application context is used so the queued task keeps no activity alive.
        final Context context = view.getContext().getApplicationContext();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(context, url);
                if (bitmap != null) {
                    // The bitmap is cached even when the view has moved on, so the next request
                    // for that address is served at once.
                    cache.put(url, bitmap);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean current;
                        synchronized (wanted) {
                            // A recycled view that asked for another address in the meantime keeps
                            // its image, and its progress view stays visible for the newer load.
                            current = url.equals(wanted.get(view));
                        }
                        if (current) {
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                            }
                            hide(progress);
                        }
                    }
                });
            }
        });
    }

    private static void hide(View progress) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    private Bitmap fetch(Context context, String url) {
        String target = resolve(context, url);
        if (target == null) {
            AppConfig.logError("no server origin set (" + ApiOrigin.PROPERTY + " or " + ApiOrigin.KEY + "): " + url);
            return null;
        }
        try {
            Response response = client.newCall(new Request.Builder().url(target).build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    AppConfig.log("image " + response.code() + ": " + target);
                    return null;
                }
                // decodeStream returns null for data it cannot decode, and then the placeholder
                // stays.
                return BitmapFactory.decodeStream(body.byteStream());
            } finally {
                // Closing the response frees the connection on every path, including the early
                // return.
                response.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            // OkHttp rejects a malformed address with IllegalArgumentException while the request
            // is built; network errors arrive as IOException.
            AppConfig.logError("image " + target, e);
            return null;
        }
    }

    /**
     * The address to fetch, as ApiOrigin resolves it; null when it names one of the app's servers
     * and no origin is set.
     */
    static String resolve(Context context, String url) {
        try {
            return ApiOrigin.resolve(context, url);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
