/*
 * Chrome client for the WebAppFragment's WebView, taking all of its behaviour from
 * WebChromeClientBase with the given context and launcher and only keeping the fragment.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.web;

import android.content.Context;

import oms.mmc.fortunetelling.corelibrary.core.ActivityLauncher;
import oms.mmc.fortunetelling.corelibrary.core.WebChromeClientBase;

final class WebAppClient extends WebChromeClientBase {
    final WebAppFragment fragment;

    public WebAppClient(WebAppFragment webAppFragment, Context paramContext,
                        ActivityLauncher paramActivityLauncher) {
        super(paramContext, paramActivityLauncher);
        this.fragment = webAppFragment;
    }
}
