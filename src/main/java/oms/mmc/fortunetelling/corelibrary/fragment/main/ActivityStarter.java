/*
 * Adapts the fragment to ActivityLauncher so each launched intent goes through the fragment's
 * startActivityForResult with request code 132, returning results to the fragment.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.Intent;

final class ActivityStarter implements oms.mmc.fortunetelling.corelibrary.core.ActivityLauncher {
    final YiqiwenFragment fragment;

    ActivityStarter(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void launch(Intent intent) {
        this.fragment.startActivityForResult(intent, 132);
    }
}
