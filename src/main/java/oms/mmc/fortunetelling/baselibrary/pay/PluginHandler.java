package oms.mmc.fortunetelling.baselibrary.pay;

import android.graphics.drawable.Drawable;

import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;

/**
 * Opens the app's modules (plugins): by package name, or by a target that a server entry names.
 */
public interface PluginHandler {
    Drawable getIcon(PlugAppInfo plugApp);

    void launchPlugin(String packageName);

    void openByTarget(int appType, String target);
}
