package com.velviria.base.http;

import com.velviria.base.http.error.HttpError;

/**
 * A callback that must handle start, success, error and finish itself.
 */
public interface HttpListener extends HttpCallback<Object> {
    @Override
    void onStart(HttpRequest request);

    @Override
    void onSuccess(Object result);

    @Override
    void onError(HttpError error);

    @Override
    void onFinish();
}
