/*
 * Permission callback for the bag detail screen. When permission is granted, it saves an image of
 * the bag with the user's label message as its text. A denial does nothing.
 */
package oms.mmc.FortuneBag.UI.Activity;

import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.permissionshelper.PermissionCallback;

final class BagDetailShareCallback implements PermissionCallback {
    final BagDetailOfMeActivity activity;

    BagDetailShareCallback(BagDetailOfMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(String permissions[]) {
    }

    @Override
    public final void onGranted() {
        String str;
        // Without a label, an empty message is used. A label whose message is null passes null on.
        if (activity.userLabel != null) str = activity.userLabel.message;
        else str = "";

        BagImageSaver.saveBagImage(activity,
                activity.bagID,
                activity.bagType,
                str);
    }
}
