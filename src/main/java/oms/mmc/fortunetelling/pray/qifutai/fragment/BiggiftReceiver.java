/*
 * On any broadcast it receives, sets the big-gift flag in QifuPrefs to true, but only when the
 * default shared preference show_biggift_success is stored as false.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import oms.mmc.fortunetelling.pray.qifutai.util.QifuPrefs;

final class BiggiftReceiver extends BroadcastReceiver {

    private final MainQifuFragment fragment;

    BiggiftReceiver(final MainQifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A missing key reads as true, so nothing is set until the preference has been written
        // false.
        boolean addAlipayOperated = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_biggift_success", true);
        if (!addAlipayOperated) {
            QifuPrefs.setBigGiftFlag(context, true);
        }
    }
}
