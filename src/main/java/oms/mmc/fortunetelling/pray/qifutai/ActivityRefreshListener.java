/*
 * Forwards every refresh event to MainActivity.tryRefresh and ignores the rtype it receives.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import oms.mmc.fortunetelling.pray.qifutai.helper.RefreshListener;

final class ActivityRefreshListener implements RefreshListener {
    final MainActivity activity;

    ActivityRefreshListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRefresh(int rtype) {
        this.activity.tryRefresh();
    }
}
