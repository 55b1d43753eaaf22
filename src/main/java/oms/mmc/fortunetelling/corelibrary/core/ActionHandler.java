package oms.mmc.fortunetelling.corelibrary.core;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;

/**
 * Opens an event target through the app's plugin launcher: a web address as a web page
 * (type 1), anything else as a module key (type 2).
 */
public class ActionHandler {

    public void openEvent(Context context, String target) {
        if (target == null || target.isEmpty()) {
            return;
        }
        int type = target.startsWith("http://") || target.startsWith("https://") ? 1 : 2;
        BaseLingJiApplication.getApp().getPluginProvider().openByTarget(type, target);
    }
}
