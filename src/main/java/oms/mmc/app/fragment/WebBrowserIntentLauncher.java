/*
 * Starts intents for the web chrome client from the host activity with a request code, so the
 * results reach the activity's onActivityResult rather than reaching the fragment directly.
 */
package oms.mmc.app.fragment;

import android.content.Intent;

import oms.mmc.web.IntentLauncher;

public final class WebBrowserIntentLauncher implements IntentLauncher {

    final WebBrowserFragment fragment;

    public WebBrowserIntentLauncher(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void launchIntent(Intent intent) {
        fragment.getActivity().startActivityForResult(intent, 132);
    }
}
