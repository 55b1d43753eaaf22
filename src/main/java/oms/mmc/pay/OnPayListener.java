package oms.mmc.pay;

/**
 * A page's listener for the answer of a purchase it started (the argument is the service id or
 * pay number of the product). Every method has an empty default, so a listener implements only
 * what it needs.
 * <p>
 * A page that runs its own {@link MMCPayController} (the unpaid orders) hears the controller's
 * answers as the three-argument methods: a success as {@code onPaySuccess}, a failure as
 * {@code onPayFailure}, a cancelled channel as {@code onPayCancel}; an unconfirmed answer is
 * neither.
 */
public interface OnPayListener extends PayResultListener {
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

    @Override
    default void onPaySuccess(String from, String orderNumber, MMCPayController.ServiceContent serviceContent) {
    }

    default void onPayFailure(String orderNo, String finishUrl, MMCPayController.ServiceContent serviceContent) {
    }

    default void onPayCancel(String orderNo, String finishUrl, MMCPayController.ServiceContent serviceContent) {
    }

    @Override
    default void onPayFailed(String from, String error, MMCPayController.ServiceContent serviceContent) {
        if ("cancel".equals(error)) {
            onPayCancel(null, null, serviceContent);
        } else {
            onPayFailure(null, null, serviceContent);
        }
    }

    @Override
    default void onPayUnknown(String from, String tips, MMCPayController.ServiceContent serviceContent) {
    }
}
