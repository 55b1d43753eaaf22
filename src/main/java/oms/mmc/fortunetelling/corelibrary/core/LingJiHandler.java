package oms.mmc.fortunetelling.corelibrary.core;

import com.velviria.core.action.messagehandle.PushMessageHandler;

/**
 * The app's push message handler, set as PushManager.messageHandler at the application's start.
 * The push layer asks its handler for nothing yet, so it adds nothing to the interface.
 */
public class LingJiHandler implements PushMessageHandler {
}
