package oms.mmc.pay.callback;

/**
 * A job's one-argument pay listener (the argument is the service or order id, or a message), and
 * the pay screen's listener that the application holds while an outside pay app is open. Each
 * implementer overrides the calls it cares for.
 */
public interface PayCallback {
    default void onPayStart() {
    }

    default void onPayWaiting() {
    }

    default void onPaySuccess(String result) {
    }

    default void onPayFailed(String error) {
    }

    default void onPayFail(String error) {
    }

    default void onPayFailure(String error) {
    }

    default void onPayCancel(String error) {
    }

    default void onPayDismiss() {
    }
}
