package oms.mmc.pay.gmpay;

/** Without a billing service the Google Play helper is dropped. */
public class GMSetupFinishedListener implements OnIabSetupFinishedListener {
    private final GMPayHelper helper;

    public GMSetupFinishedListener(GMPayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        GMPayHelper.logDebug("Setup finished: " + result.message);
        if (!result.isSuccess()) {
            helper.iabHelper = null;
        }
    }
}
