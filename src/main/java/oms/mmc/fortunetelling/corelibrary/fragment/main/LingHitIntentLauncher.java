/*
 * Adapts the fragment to ActivityLauncher by starting each given intent with
 * startActivityForResult and the fixed request code 0x84, so results return to the fragment's
 * onActivityResult.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.Intent;

import oms.mmc.fortunetelling.corelibrary.core.ActivityLauncher;

final class LingHitIntentLauncher implements ActivityLauncher {

    final LingHitFragment fragment;

    LingHitIntentLauncher(LingHitFragment lingHitFragment) {
        this.fragment = lingHitFragment;
    }

    @Override
    public final void launch(Intent intent) {
        fragment.startActivityForResult(intent, 0x84);
    }
}
