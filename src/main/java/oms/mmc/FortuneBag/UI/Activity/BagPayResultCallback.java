/*
 * Pay callback for BagPayActivity. Only success acts: it forwards the description to the
 * activity's onPaySuccess. Failure, cancel and start are ignored.
 */
package oms.mmc.FortuneBag.UI.Activity;

import oms.mmc.pay.callback.PayCallback;

final class BagPayResultCallback implements PayCallback {
    final BagPayActivity activity;

    BagPayResultCallback(BagPayActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onPayFailed(String errorDesc) {
    }

    @Override
    public final void onPaySuccess(String desc) {
        activity.onPaySuccess(desc);
    }

    @Override
    public final void onPayCancel(String errorDesc) {
    }

    @Override
    public final void onPayStart() {
    }
}
