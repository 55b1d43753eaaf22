// Stand-in for the Umeng push SDK (com.umeng.message): the type of the app's notification-click
// handler that PushAgent.setNotificationClickHandler keeps. No notification is ever shown by the
// stand-in, so it declares no callbacks.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
