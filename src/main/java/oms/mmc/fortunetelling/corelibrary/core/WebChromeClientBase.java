package oms.mmc.fortunetelling.corelibrary.core;

import android.content.Context;
import android.content.Intent;

import oms.mmc.web.IntentLauncher;

/**
 * The web chrome client of the app's own web screens: oms.mmc.web.WebChromeClientBase (file
 * chooser) started through an ActivityLauncher.
 */
public class WebChromeClientBase extends oms.mmc.web.WebChromeClientBase {

    public WebChromeClientBase(Context context, final ActivityLauncher launcher) {
        super(context, new IntentLauncher() {
            @Override
            public void launchIntent(Intent intent) {
                launcher.launch(intent);
            }
        });
    }
}
