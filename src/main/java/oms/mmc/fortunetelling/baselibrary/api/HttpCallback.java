package oms.mmc.fortunetelling.baselibrary.api;

import com.velviria.base.http.HttpResponse;

/**
 * Base of the callbacks handed to {@link HttpApi}: the raw answer arrives as onResponse (also
 * named onSuccess(HttpResponse), onBytes), then its text as onSuccess(String) (also named
 * onResult). Errors come as onError (see {@link com.velviria.base.http.HttpCallback}).
 */
public class HttpCallback implements com.velviria.base.http.HttpCallback<Object> {

    @Override
    public void onNetworkResponse(HttpResponse response) {
        onResponse(response);
    }

    public void onResponse(HttpResponse response) {
        onSuccess(response);
    }

    public void onSuccess(HttpResponse response) {
        onBytes(response);
    }

    public void onBytes(HttpResponse response) {
    }

    @Override
    public void onSuccess(Object result) {
        onSuccess((String) result);
    }

    public void onSuccess(String result) {
        onResult(result);
    }

    public void onResult(String result) {
    }
}
