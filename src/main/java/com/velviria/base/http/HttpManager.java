/*
 * Turns each HttpRequest into an okhttp request, runs it on okhttp's threads and reports the
 * outcome through a main-thread Handler. send builds the request with toOkRequest, derives a
 * client carrying the request's timeouts, and enqueues the call with an Answer that owns the retry
 * count. Answer and deliverError post results to mainHandler, where a call cancelled meanwhile is
 * dropped. The singleton holds one base client, whose dispatcher the derived clients share, and
 * the Context that ApiOrigin uses to resolve URLs.
 */
package com.velviria.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velviria.base.http.error.HttpError;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one HTTP client (okhttp). Every send name (addRequest, execute, request, enqueue,
 * send) is the same call; results reach the callback on the main thread. URLs are resolved
 * through {@link ApiOrigin}. Requests sent with a tag can be cancelled together; a cancelled
 * request tells its callback nothing more.
 */
public class HttpManager {
    private static HttpManager instance;

    /**
     * Each send derives its client from this one with newBuilder, which shares the dispatcher, so
     * cancelRequests finds every request's calls here.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept from the first non-null Context given to getInstance and passed to ApiOrigin.resolve;
     * null until then.
     */
    private Context context;

    private HttpManager() {
    }

    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager();
        }
        // Later contexts are ignored once one is kept; the application context is preferred over
        // the given one when it exists.
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    public void addRequest(HttpRequest request, HttpCallback callback) {
        send(request, callback, null);
    }

    public void addRequest(HttpRequest request, HttpCallback callback, Object tag) {
        send(request, callback, tag);
    }

    public void execute(HttpRequest request, HttpCallback callback) {
        send(request, callback, null);
    }

    public void request(HttpRequest request, HttpCallback callback) {
        send(request, callback, null);
    }

    public void enqueue(HttpRequest request, HttpCallback callback) {
        send(request, callback, null);
    }

    public void send(HttpRequest request, HttpCallback callback) {
        send(request, callback, null);
    }

    /** Sends {@code request}; {@code tag} (may be null) groups it for {@link #cancelRequests}. */
    @SuppressWarnings("unchecked")
    public void send(final HttpRequest request, final HttpCallback callback, Object tag) {
        // A null callback becomes an empty one, so the later steps need no null checks.
        final HttpCallback cb = callback != null ? callback : new HttpCallback() {
        };
        // onStart runs here on the calling thread before the URL is resolved, so a request that
        // fails to build still gets onStart, then onError and onFinish.
        cb.onStart(request);
        final Request okRequest;
        // ApiOrigin.resolve throws for a .example host with no origin set, and HttpUrl.get rejects
        // a malformed URL; either becomes HttpError(-1, message, cause).
        try {
            okRequest = toOkRequest(request, tag);
        } catch (RuntimeException e) {
            deliverError(null, cb, new HttpError(-1, e.getMessage(), e));
            return;
        }
        HttpRequest.Builder b = request.config;
        // The timeout is in milliseconds for each phase: the default 15000 allows 15 s to connect,
        // 15 s per read and 15 s per write.
        OkHttpClient c = client.newBuilder()
                .connectTimeout(b.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(b.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(b.timeout, TimeUnit.MILLISECONDS)
                .build();
        // With retries 2 a request may be tried three times in all.
        c.newCall(okRequest).enqueue(new Answer(c, cb, b.retries));
    }

    /** Cancels every queued or running request sent with {@code tag}. */
    public void cancelRequests(Object tag) {
        // A null tag matches nothing, so untagged requests cannot be cancelled here.
        if (tag == null) {
            return;
        }
        // Queued and running calls are both scanned, since a call may still wait on the dispatcher
        // or already be in flight.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request toOkRequest(HttpRequest request, Object tag) {
        HttpRequest.Builder b = request.config;
        HttpUrl url = HttpUrl.get(ApiOrigin.resolve(context, b.url));
        // This tag is what cancelRequests compares against with equals.
        Request.Builder rb = new Request.Builder().tag(tag);
        // Method 1 sends the params as a form body; any other value, including the default 0,
        // sends GET with them added to the query. String.valueOf turns a null value into "null".
        if (b.method == 1) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : b.params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            rb.url(url).post(form.build());
        } else {
            HttpUrl.Builder ub = url.newBuilder();
            for (Map.Entry<String, Object> e : b.params.entrySet()) {
                ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            rb.url(ub.build()).get();
        }
        return rb.build();
    }

    /** {@code call} is null for a request that was never sent. */
    private void deliverError(final Call call, final HttpCallback cb, final HttpError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // call is null only for a request that never got built; otherwise a cancel that
                // lands after the post still silences the callback.
                if (call != null && call.isCanceled()) {
                    return;
                }
                cb.onError(error);
                cb.onFinish();
            }
        });
    }

    /** Reads the answer on okhttp's thread and hands it to the callback on the main thread. */
    private final class Answer implements Callback {
        private final OkHttpClient c;
        private final HttpCallback cb;
        /**
         * Shared by every retry of this request, because the same Answer is enqueued again.
         */
        private int retriesLeft;

        Answer(OkHttpClient c, HttpCallback cb, int retries) {
            this.c = c;
            this.cb = cb;
            this.retriesLeft = retries;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (call.isCanceled()) {
                return;
            }
            if (retriesLeft > 0) {
                retriesLeft--;
                // The retry reuses the same request, tag included, so cancelRequests still reaches
                // it.
                c.newCall(call.request()).enqueue(this);
                return;
            }
            deliverError(call, cb, new HttpError(-1, e.getMessage(), e));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onResponse(final Call call, Response response) {
            final byte[] data;
            final int code = response.code();
            try {
                ResponseBody body = response.body();
                // The whole body is read here on okhttp's thread; a missing body becomes an empty
                // array, so onSuccess receives "".
                data = body != null ? body.bytes() : new byte[0];
            } catch (IOException e) {
                // A failed body read counts as a connection failure, so it may be retried like
                // one.
                onFailure(call, e);
                return;
            } finally {
                response.close();
            }
            if (call.isCanceled()) {
                return;
            }
            // Any status outside 200–299 is an error: a 404 becomes HttpError(404, body decoded as
            // UTF-8, null) and onSuccess is not called.
            if (code < 200 || code >= 300) {
                deliverError(call, cb, new HttpError(code, new String(data, java.nio.charset.Charset.forName("UTF-8")), null));
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, since cancelRequests may run between the
                    // post and this point.
                    if (call.isCanceled()) {
                        return;
                    }
                    cb.onNetworkResponse(new HttpResponse(data));
                    cb.onSuccess(new String(data, java.nio.charset.Charset.forName("UTF-8")));
                    cb.onFinish();
                }
            });
        }
    }
}
