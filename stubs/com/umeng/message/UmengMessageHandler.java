// Stand-in for the Umeng push SDK (com.umeng.message): the type of the app's message handler that
// PushAgent.setMessageHandler keeps. The stand-in receives no messages (nothing reaches this
// machine), so it declares no callbacks.
package com.umeng.message;

public class UmengMessageHandler {
}
