/*
 * Runs an AuthRequest later, starting it with the fragment's activity as read at run time rather
 * than when this runnable was built.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import oms.mmc.fortunetelling.login.activity.AuthRequest;

final class ActivityCallbackRunnable implements Runnable {
    final AuthRequest callback;
    final YiqiwenFragment fragment;

    ActivityCallbackRunnable(YiqiwenFragment yiqiwenFragment, AuthRequest shareLoginInfo) {
        this.fragment = yiqiwenFragment;
        this.callback = shareLoginInfo;
    }

    @Override
    public final void run() {
        this.callback.start(this.fragment.getActivity());
    }
}
