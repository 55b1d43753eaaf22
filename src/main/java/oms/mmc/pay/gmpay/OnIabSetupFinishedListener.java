package oms.mmc.pay.gmpay;

/** Told when binding the billing service ended. */
public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
