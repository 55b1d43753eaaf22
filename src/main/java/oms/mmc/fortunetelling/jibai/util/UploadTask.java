/*
 * Runs one prepared upload request synchronously on the uploader's executor thread, then reports
 * the outcome by sending a message to the uploader's handler. A 2xx reply with content sends what
 * 1, with the body string under the key "data". Other statuses and an IOException send what 0. No
 * message is sent when the callback is null.
 */
package oms.mmc.fortunetelling.jibai.util;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class UploadTask implements Runnable {
    final ImageUploader owner;
    final Request request;
    final HttpCallback callback;

    UploadTask(ImageUploader owner, Request request, HttpCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        try {
            Response response = owner.client.newCall(request).execute();
            // Codes 200 to 299 count as success; a 404 or a 500 goes to the failure branch.
            boolean isSuccessful = response.code() >= 200 && response.code() < 300;
            if (isSuccessful) {
                ResponseBody body = response.body();
                // string() reads the whole body into memory and closes the response.
                String result = body.string();
                if (!TextUtils.isEmpty(result)) {
                    if (callback != null) {
                        message.what = 1;
                        message.obj = callback;
                        Bundle data = new Bundle();
                        data.putString("data", result);
                        message.setData(data);
                        owner.handler.sendMessage(message);
                    }
                } else {
                    // An empty body sends no message, so the callback is never called for this
                    // upload.
                    if (AppConfig.DEBUG) {
                        AppConfig.log("jdoe数据返回为NULL: result ");
                    }
                }
            } else {
                // Closing releases the connection, because this branch never reads the body.
                response.close();
                if (callback != null) {
                    message.what = 0;
                    message.obj = callback;
                    owner.handler.sendMessage(message);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (AppConfig.DEBUG) {
                AppConfig.log("jdoe图片上传异常： executorService.submit()");
            }
            if (callback != null) {
                message.what = 0;
                message.obj = callback;
                owner.handler.sendMessage(message);
            }
        }
    }
}
