package oms.mmc.pay;

import oms.mmc.pay.callback.PayCallback;

/** Held by the application while WeChat is open: on return the fragment checks the order. */
final class WxPayStateListener implements PayCallback {
    private final MMCPayFragment fragment;

    WxPayStateListener(MMCPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayWaiting() {
        fragment.setNeedRefresh();
    }
}
