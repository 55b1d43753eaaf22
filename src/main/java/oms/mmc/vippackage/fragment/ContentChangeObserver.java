/*
 * Reloads the fragment's person list whenever a watched content URI reports a change, and the
 * callbacks run on the thread of the given Handler.
 */
package oms.mmc.vippackage.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver {
    final UserManagerFragment fragment;

    ContentChangeObserver(UserManagerFragment userManagerFragment, Handler handler) {
        super(handler);
        fragment = userManagerFragment;
    }

    @Override
    public final void onChange(boolean selfChange) {
        fragment.loadUserOrders();
    }
}
