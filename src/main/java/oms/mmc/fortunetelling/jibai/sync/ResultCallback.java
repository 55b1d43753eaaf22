/*
 * Two-method listener. The handlers in this package call onFailure on server success and onSuccess
 * on network errors.
 */
package oms.mmc.fortunetelling.jibai.sync;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(T data);
}
