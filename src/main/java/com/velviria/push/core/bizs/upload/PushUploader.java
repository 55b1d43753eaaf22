/*
 * Sends a device's push details to the push server through one lazily created uploader. upload
 * resolves the server origin first and reports failure without sending anything when none is set.
 * Otherwise it posts every PushInfo field as a form, and the callback runs on OkHttp's background
 * callback thread.
 */
package com.velviria.push.core.bizs.upload;

import android.content.Context;

import com.velviria.base.http.ApiOrigin;
import com.velviria.push.core.model.PushInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a device's PushInfo to the push server, as a form, off the main thread. The server's
 * origin comes from the system property lingji.api.origin, else API_ORIGIN in app.properties.
 */
public final class PushUploader {
    public static final String PATH = "/push/device";

    private static PushUploader instance;

    private final Context context;
    /**
     * One client serves every upload, so its connection pool is reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    private PushUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept; later arguments are ignored.
     */
    public static synchronized PushUploader getInstance(Context context) {
        if (instance == null) {
            instance = new PushUploader(context);
        }
        return instance;
    }

    public void upload(PushInfo info, final PushUploadCallback callback) {
        String origin = ApiOrigin.get(context);
        if (origin == null) {
            callback.onResult(false, "no API_ORIGIN");
            return;
        }
        // Each field passes through String.valueOf, so a null value is sent as the text "null"
        // instead of making the builder fail.
        FormBody body = new FormBody.Builder()
                .add("channel", String.valueOf(info.channel))
                .add("packageName", String.valueOf(info.packageName))
                .add("versionName", String.valueOf(info.versionName))
                .add("uniqueId", String.valueOf(info.uniqueId))
                .add("deviceToken", String.valueOf(info.deviceToken))
                .add("appId", String.valueOf(info.appId))
                .add("systemVersion", String.valueOf(info.systemVersion))
                .add("language", String.valueOf(info.language))
                .add("networkType", String.valueOf(info.networkType))
                .add("deviceModel", String.valueOf(info.deviceModel))
                .add("platform", String.valueOf(info.platform))
                .build();
        Request request = new Request.Builder().url(origin + PATH).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A reply outside the 2xx range is reported as a failure, with its body as the
                    // message.
                    callback.onResult(response.isSuccessful(), response.body().string());
                } catch (IOException e) {
                    callback.onResult(false, String.valueOf(e.getMessage()));
                } finally {
                    // Closing the response releases its connection even when reading the body
                    // throws.
                    response.close();
                }
            }
        });
    }
}
