package oms.mmc.fortunetelling.corelibrary.core;

import android.content.Intent;

/**
 * Starts an activity for a web page (file chooser, page intents); the host picks the request code.
 */
public interface ActivityLauncher {
    void launch(Intent intent);
}
