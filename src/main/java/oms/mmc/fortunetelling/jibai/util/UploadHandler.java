/*
 * Turns upload results posted by UploadTask into callback calls on the thread of this handler's
 * looper. It takes the callback from the message object and the outcome from its what code.
 */
package oms.mmc.fortunetelling.jibai.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;

final class UploadHandler extends Handler {
    final ImageUploader owner;

    UploadHandler(ImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast relies on UploadTask, which sends a message only when a callback is present.
        HttpCallback calback = (HttpCallback) msg.obj;
        switch (msg.what) {
            case 0://失败
                // A failure reports a new HttpError that carries no status or exception details.
                calback.onError(new HttpError());
                break;
            case 1://成功
                Bundle data = msg.getData();
                String value = data.getString("data");
                calback.onSuccess(value);
                break;
            default:
                break;
        }
    }
}
