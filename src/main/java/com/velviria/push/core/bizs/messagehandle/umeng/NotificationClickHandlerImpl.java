package com.velviria.push.core.bizs.messagehandle.umeng;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * The handler given to the push SDK for taps on its notifications; it keeps the SDK's default
 * handling.
 */
public class NotificationClickHandlerImpl extends UmengNotificationClickHandler {
}
