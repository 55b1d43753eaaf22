package com.velviria.core.action.messagehandle;

/**
 * PushManager's handler until the application sets its own.
 */
public class DefaultPushMessageHandler implements PushMessageHandler {
}
