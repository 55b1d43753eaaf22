/*
 * Starts activities for the WebView chrome client through the fragment with request code 132, so
 * their results return to WebAppFragment.onActivityResult and its controller.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.web;

import android.content.Intent;

import oms.mmc.fortunetelling.corelibrary.core.ActivityLauncher;

final class WebAppLauncher implements ActivityLauncher {
    final WebAppFragment fragment;

    WebAppLauncher(WebAppFragment webAppFragment) {
        this.fragment = webAppFragment;
    }

    @Override
    public final void launch(Intent intent) {
        fragment.startActivityForResult(intent, 132);
    }
}
