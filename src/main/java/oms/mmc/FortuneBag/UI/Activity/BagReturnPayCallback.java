/*
 * Order-deletion listener for BagReturnActivity. Success sets result code 2 and calls
 * returnSuccess; failure sets 1 and calls returnFail. The result is set first, so it is in place
 * if those methods finish the activity.
 */
package oms.mmc.FortuneBag.UI.Activity;

import oms.mmc.FortuneBag.order.DeleteOrderListener;

final class BagReturnPayCallback implements DeleteOrderListener {
    final BagReturnActivity activity;

    BagReturnPayCallback(BagReturnActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onSuccess() {
        activity.setResult(2, null);
        activity.returnSuccess();
    }

    @Override
    public final void onFailure() {
        activity.setResult(1, null);
        activity.returnFail();
    }
}
