package oms.mmc.fortunetelling.baselibrary.api.callback;

/**
 * Receives the parsed result of a request.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
