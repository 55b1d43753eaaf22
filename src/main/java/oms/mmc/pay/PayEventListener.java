package oms.mmc.pay;

import oms.mmc.app.MMCApplication;

/**
 * The fragment's bookkeeping on a payment's end: the WeChat return context is let go and, once
 * paid, the backend's order number goes into the params handed back and the locally kept order
 * is removed.
 */
final class PayEventListener implements PayResultListener {
    private final MMCPayFragment fragment;

    PayEventListener(MMCPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(String from, String orderNumber, MMCPayController.ServiceContent serviceContent) {
        MMCApplication.clearPayContext();
        fragment.payParams.orderSn = orderNumber;
        if (fragment.getActivity() != null) {
            fragment.removeLocalOrder();
        }
    }

    @Override
    public void onPayFailed(String from, String error, MMCPayController.ServiceContent serviceContent) {
        MMCApplication.clearPayContext();
    }

    @Override
    public void onPayUnknown(String from, String tips, MMCPayController.ServiceContent serviceContent) {
    }
}
