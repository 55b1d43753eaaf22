/*
 * Sends GET requests through one shared OkHttpClient and passes the body, or null on failure, to a
 * ResultCallback on the main thread. get resolves the url through ApiOrigin and enqueues the call.
 * A rejected url, a network failure, a non-2xx status and an unreadable body each go through
 * deliver with null. get does not call encodeUrl, so a caller that needs encoded values must apply
 * it first.
 */
package oms.mmc.http;

import android.os.Handler;
import android.os.Looper;

import com.velviria.base.http.ApiOrigin;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;

/**
 * GET requests whose body (null on failure) is handed to a callback on the main thread.
 */
public class AsyncHttpHelper {
    /**
     * One client is shared so that all calls reuse its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Percent-encodes each query value of {@code url}, so values such as Base64 text arrive intact. */
    public static String encodeUrl(String url) {
        int q = url.indexOf('?');
        // A url without '?' has no values to encode and is returned unchanged.
        if (q < 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
        String[] pairs = url.substring(q + 1).split("&");
        try {
            for (int i = 0; i < pairs.length; i++) {
                // Only the text after the first '=' is encoded: "sig=ab+c==" becomes
                // "sig=ab%2Bc%3D%3D". Keys, and pairs with no '=', are kept as they are.
                int eq = pairs[i].indexOf('=');
                if (i > 0) {
                    sb.append('&');
                }
                if (eq < 0) {
                    sb.append(pairs[i]);
                } else {
                    sb.append(pairs[i], 0, eq + 1).append(URLEncoder.encode(pairs[i].substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public void get(String url, final ResultCallback<String> handler) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(ApiOrigin.resolve(null, url)).build();
        } catch (IllegalStateException e) {
            deliver(main, handler, null);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, handler, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read here, on OkHttp's thread, before the switch to the main
                    // thread; a non-2xx status gives null.
                    body = response.isSuccessful() ? response.body().string() : null;
                } catch (IOException e) {
                    body = null;
                } finally {
                    // Closing in finally frees the connection whether or not the body could be
                    // read.
                    response.close();
                }
                deliver(main, handler, body);
            }
        });
    }

    private static void deliver(Handler main, final ResultCallback<String> handler, final String body) {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onResult(body);
            }
        });
    }
}
