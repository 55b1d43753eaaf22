/*
 * Opens another app by package name from a fragment. It starts the app's launch intent when the
 * package manager returns one, and otherwise passes the name to the market helper.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.callback.AppLaunchCallback;
import oms.mmc.util.LanguageUtils;

final class AppLaunchListener implements AppLaunchCallback {
    final BaseFragment fragment;
    final Context context;

    AppLaunchListener(BaseFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void launchApp(String appName) {
        // A null or empty name does nothing, so there is no lookup and no market call.
        if (TextUtils.isEmpty(appName)) {
            return;
        }

        Intent in = context.getPackageManager().getLaunchIntentForPackage(appName);
        // No launch intent means the package cannot be started this way. LanguageUtils.openMarket
        // handles that case instead.
        if (in != null) {
            fragment.startActivity(in);
        } else {
            LanguageUtils.openMarket(context, appName);
        }
    }
}
