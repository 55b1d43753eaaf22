package oms.mmc.pay;

/**
 * A page's listener for the answer of a purchase it started (the argument is the service id or
 * pay number of the product). Every method has an empty default, so a listener implements only
 * what it needs.
 */
public interface OnPayListener {
    default void onPayStart(String serviceId) {
    }

    default void onPaySuccess(String serviceId) {
    }

    default void onPayFailure(String serviceId) {
    }

    default void onPayCancel(String payNo) {
    }

    default void onPayRefresh() {
    }

    default void onInitFinished() {
    }
}
