/*
 * Reacts to payment only on success, by calling the result fragment's static refreshPayState;
 * cancel, failure and init finishing do nothing.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import oms.mmc.pay.OnPayListener;

final class ResultPayListener implements OnPayListener {
    final BazihehunResultFragment fragment;

    ResultPayListener(BazihehunResultFragment f) {
        fragment = f;
    }

    @Override
    public final void onPayCancel(String payNo) {
    }

    @Override
    public final void onPaySuccess(String payNo) {
        BazihehunResultFragment.refreshPayState(fragment);
    }

    @Override
    public final void onPayFailure(String payNo) {
    }

    @Override
    public final void onInitFinished() {
    }

}
