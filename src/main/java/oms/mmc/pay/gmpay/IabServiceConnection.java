/*
 * Tracks the billing-service binding in the helper's setupDone flag, which GMPayHelper.purchase
 * checks before it buys.
 */
package oms.mmc.pay.gmpay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The connection to the billing service: the helper is set up once it is bound. */
public class IabServiceConnection implements ServiceConnection {
    private final IabHelper helper;
    private final OnIabSetupFinishedListener listener;

    public IabServiceConnection(IabHelper helper, OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.logDebug("Billing service connected.");
        // Set before the listener runs, so the listener already sees a usable helper; response 0
        // counts as success.
        helper.setupDone = true;
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        // The listener is not told of the disconnect; purchases fail until the service connects
        // again.
        helper.setupDone = false;
    }
}
