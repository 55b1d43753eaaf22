package com.velviria.base.http;

import com.velviria.base.http.error.HttpError;

/**
 * What {@link HttpManager} tells about one request, on the main thread, in this order:
 * onStart(request); then either onNetworkResponse(response) and onSuccess(body as String), or
 * onError(error); then onFinish().
 */
public interface HttpCallback<T> {

    default void onStart() {
    }

    default void onStart(HttpRequest request) {
        onStart();
    }

    /** The raw answer, before onSuccess. Also known as onComplete and onFinish(response). */
    default void onNetworkResponse(HttpResponse response) {
        onComplete(response);
    }

    default void onComplete(HttpResponse response) {
        onFinish(response);
    }

    default void onFinish(HttpResponse response) {
    }

    /** An answer from a cache; this client keeps none, so it never calls this. */
    default void onCache(HttpResponse response) {
    }

    default void onSuccess(T result) {
    }

    /** Also known as onFailure. */
    default void onError(HttpError error) {
        onFailure(error);
    }

    default void onFailure(HttpError error) {
    }

    default void onFinish() {
    }
}
