/*
 * Receives package broadcasts and forwards the package name from the intent's "package:" data to
 * the store manager's listener field, which is read fresh at each broadcast.
 */
package oms.mmc.fortunetelling.corelibrary.baoku;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Package added/removed broadcasts ("package:" data) passed on to the store manager's listener. */
final class PackageReceiver extends BroadcastReceiver {
    private final BaoKuManager manager;

    PackageReceiver(BaoKuManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // The scheme-specific part of "package:name" is the name. Broadcasts without data, or
        // arriving while no listener is set, are ignored.
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName != null && manager.listener != null) {
            manager.listener.onPackageChanged(packageName);
        }
    }
}
