package com.velviria.push.core.bizs.messagehandle.umeng;

import com.umeng.message.UmengMessageHandler;

/**
 * The handler given to the push SDK for incoming messages; it keeps the SDK's default handling.
 */
public class MessageHandlerImpl extends UmengMessageHandler {
}
