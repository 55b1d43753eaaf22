package oms.mmc.callback;

/**
 * How a purchase started from a page ended.
 */
public interface PayResultCallback {
    void onPaySuccess(String type);

    void onPayFailed();

    void onPayCancel();
}
