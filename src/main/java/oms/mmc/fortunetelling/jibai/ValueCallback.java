/*
 * A generic callback that delivers a single value of type T through setPresenter.
 */
package oms.mmc.fortunetelling.jibai;

public interface ValueCallback<T> {
    void setPresenter(T result);
}
