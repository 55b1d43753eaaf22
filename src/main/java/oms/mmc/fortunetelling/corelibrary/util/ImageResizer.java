/*
 * Loads each address on one background thread and keeps the result in two places: the file on disk
 * and a bitmap in memory. loadImage records which address each view last asked for and answers
 * from memory when it can. Otherwise it queues fetch, which downloads only when no file exists
 * yet, then decodes a power-of-two downscaled bitmap. The bitmap is posted to the main thread and
 * set only if the view still wants that address. After closeCache, every later loadImage is
 * ignored.
 */
package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.velviria.base.http.ApiOrigin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oms.mmc.util.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into views scaled down to about the size given: fetched once over HTTP, kept in
 * the disk folder of the cache added and in memory, set on the main thread when the view still
 * wants that address.
 */
public class ImageResizer {
    private final int size;
    private final Context context;
    /**
     * With the default entry size of one, this holds at most 32 bitmaps, whatever their pixel
     * size.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(32);
    /**
     * Holds the last address asked for by each view, so a slower, older load cannot overwrite a
     * newer one; the weak keys let released views go.
     */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /**
     * A single thread runs the fetches one after another in the order they were queued.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();
    private File diskDir;

    public ImageResizer(Context context, int size) {
        this.context = context.getApplicationContext();
        this.size = size;
    }

    /**
     * Only the folder is taken from params; without this call, fetch writes straight into the
     * app's cache folder.
     */
    public void addImageCache(FragmentManager fragmentManager, ImageCacheParams params) {
        diskDir = params.diskCacheDir;
    }

    public void loadImage(final String url, final ImageView view) {
        if (url == null || url.isEmpty() || pool.isShutdown()) {
            return;
        }
        // This is recorded before the memory check, so a memory hit also cancels any pending load
        // for this view.
        wanted.put(view, url);
        Bitmap cached = memory.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                memory.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been rebound to another address while the fetch ran.
                        if (url.equals(wanted.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** Stops loading; the images on disk stay. */
    public void closeCache() {
        pool.shutdownNow();
    }

    private Bitmap fetch(String url) {
        // The file name is the hex of the address's hash, so the same address always maps to the
        // same file.
        File file = new File(diskDir != null ? diskDir : context.getCacheDir(), Integer.toHexString(url.hashCode()));
        try {
            if (!file.exists()) {
                String target = ApiOrigin.resolve(context, url);
                Response response = client.newCall(new Request.Builder().url(target).build()).execute();
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    // The body is written to a side file first and renamed afterwards, so the
                    // final name never refers to a half-written download.
                    File part = new File(file.getPath() + ".part");
                    OutputStream out = new FileOutputStream(part);
                    try {
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                    part.renameTo(file);
                } finally {
                    response.close();
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            // The sample keeps doubling while halving again would keep a side at or above size.
            // For example, with size 100 and an 800x600 image it reaches 8, giving 100x75. A size
            // of zero or less keeps full size.
            while (size > 0 && (options.outWidth / (sample * 2) >= size || options.outHeight / (sample * 2) >= size)) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (IOException | RuntimeException e) {
            AppConfig.logError("image " + url, e);
            return null;
        }
    }
}
