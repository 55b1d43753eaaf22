package oms.mmc.pay;

/**
 * A page's listener for the answer of a purchase it started (the argument is the service id of
 * the product). Each implementer overrides the calls it cares for.
 */
public interface OnPayListener {
    default void onPayStart(String serviceId) {
    }

    default void onPaySuccess(String serviceId) {
    }

    default void onPayFailure(String serviceId) {
    }

    default void onPayRefresh() {
    }
}
