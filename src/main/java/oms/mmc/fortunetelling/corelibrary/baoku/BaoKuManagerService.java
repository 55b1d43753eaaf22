/*
 * A started service that downloads a file named by the intent extras url and name into the
 * download folder, then opens it with the package installer. Each ACTION_DOWNLOAD start increments
 * running and runs download on a new thread. The result is posted back to the main thread, which
 * shows a toast, calls install on success, decrements running and stops the service at zero.
 * download streams into a .part file and renames it to .apk only after the whole copy.
 */
package oms.mmc.fortunetelling.corelibrary.baoku;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.velviria.base.http.ApiOrigin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oms.mmc.fortunetelling.baselibrary.pay.DownloadHelper;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.util.AppConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a store app (action ACTION_DOWNLOAD, extras title, name, url) into the download
 * folder as "name.apk", then hands the file to the package installer. Each start runs on its own
 * thread; the service stops when the last one ends.
 */
public class BaoKuManagerService extends Service {
    public static final String ACTION_DOWNLOAD = "oms.mmc.fortunetelling.lingjibaoku.ACTION_DOWNLOAD";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Counts downloads in flight. It is changed only on the main thread, in onStartCommand and the
     * posted runnable, so it needs no lock.
     */
    private int running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A null or foreign intent still counts as a start. The service stops for it only when no
        // download is running, so an active download is not cut off.
        if (intent == null || !ACTION_DOWNLOAD.equals(intent.getAction())) {
            if (running == 0) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        running++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because the network call in download blocks.
                final File file = download(intent.getStringExtra("url"), intent.getStringExtra("name"));
                final String title = intent.getStringExtra("title");
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file == null) {
                            Toast.makeText(BaoKuManagerService.this, R.string.lignji_baoku_error_initdownload, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BaoKuManagerService.this, getString(R.string.lingji_baoku_downloaded, title), Toast.LENGTH_SHORT).show();
                            install(file);
                        }
                        // stopSelf() with no id stops the service regardless of later starts,
                        // which is why it waits for the counter to reach zero.
                        if (--running == 0) {
                            stopSelf();
                        }
                    }
                });
            }
        }, "baoku-download").start();
        return START_NOT_STICKY;
    }

    /** The saved file, or null when the address cannot be fetched. */
    File download(String url, String name) {
        if (url == null) {
            return null;
        }
        // Falls back to the address's packagename query parameter and then to the url's hash code,
        // so a file name is always found.
        String fileName = name != null ? name : Uri.parse(url).getQueryParameter("packagename");
        if (fileName == null) {
            fileName = String.valueOf(url.hashCode());
        }
        File dir = DownloadHelper.getDownloadDir(this);
        dir.mkdirs();
        File file = new File(dir, fileName + ".apk");
        // The bytes go to a .part file first, so an .apk exists only for a finished copy.
        File part = new File(dir, fileName + ".part");
        try {
            Response response = client.newCall(new Request.Builder().url(ApiOrigin.resolve(this, url)).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    AppConfig.logError("download " + response.code() + ": " + url);
                    return null;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            // A failed rename yields null, just as a failed download does.
            return part.renameTo(file) ? file : null;
        } catch (IOException | RuntimeException e) {
            AppConfig.logError("download " + url, e);
            part.delete();
            return null;
        }
    }

    private void install(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because a service has no activity task to start into.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(install);
        } catch (RuntimeException e) {
            AppConfig.logError("install " + file, e);
        }
    }
}
