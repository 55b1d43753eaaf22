package com.velviria.core.action.messagehandle;

/**
 * The app's handler for push messages, held by PushManager.messageHandler. No caller asks it for
 * anything yet, so it declares nothing.
 */
public interface PushMessageHandler {
}
