package oms.mmc.fortunetelling.corelibrary.fragment.main;

import oms.mmc.fortunetelling.login.activity.ShareLoginInfo;

final class ActivityCallbackRunnable implements Runnable {
    final ShareLoginInfo callback;
    final YiqiwenFragment fragment;

    ActivityCallbackRunnable(YiqiwenFragment yiqiwenFragment, ShareLoginInfo shareLoginInfo) {
        this.fragment = yiqiwenFragment;
        this.callback = shareLoginInfo;
    }

    @Override
    public final void run() {
        this.callback.start(this.fragment.getActivity());
    }
}
