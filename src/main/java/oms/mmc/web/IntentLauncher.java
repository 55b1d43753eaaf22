package oms.mmc.web;

import android.content.Intent;

/**
 * Starts an intent for a result on behalf of a web client (the host decides the request code).
 */
public interface IntentLauncher {
    void launchIntent(Intent intent);
}
