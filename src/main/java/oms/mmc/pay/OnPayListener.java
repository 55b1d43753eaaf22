package oms.mmc.pay;

/**
 * Hears how a purchase ended. Every method has an empty default, so a listener implements only
 * what it needs.
 */
public interface OnPayListener {
    default void onPayCancel(String payNo) {
    }

    default void onPaySuccess(String payNo) {
    }

    default void onPayFailure(String payNo) {
    }

    default void onInitFinished() {
    }
}
