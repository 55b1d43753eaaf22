// Stand-in for the Google Play in-app billing helper (IabHelper of Google's billing sample),
// whose billing service is not in this build. It binds nothing itself (the pay screen binds the
// billing service when Google Play is present) and answers every purchase "user cancelled"
// (-1005): no Google Play payment can be made here.
package oms.mmc.pay.gmpay;

import android.content.Context;
import android.content.ServiceConnection;

import oms.mmc.pay.util.PayLogger;

public class IabHelper {
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public final Context context;
    public boolean setupDone;
    public ServiceConnection serviceConnection;
    private boolean disposed;

    public IabHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void logDebug(String msg) {
        PayLogger.log("IabHelper", msg);
    }

    /** The answer to buying {@code sku} for order {@code payload}. */
    public IabResult purchase(String sku, String payload) {
        checkNotDisposed();
        return new IabResult(IABHELPER_USER_CANCELLED, "User cancelled.");
    }

    public void dispose() {
        if (serviceConnection != null && context != null && setupDone) {
            context.unbindService(serviceConnection);
        }
        setupDone = false;
        serviceConnection = null;
        disposed = true;
    }
}
