/*
 * Permission callback for the end screen. When permission is granted, it looks up the user's label
 * for the bag's order and saves the bag image with that message. A denial does nothing.
 */
package oms.mmc.FortuneBag.UI.Activity;

import oms.mmc.FortuneBag.Bean.UserLabel;
import oms.mmc.FortuneBag.order.BagOrderHelper;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.permissionshelper.PermissionCallback;

final class BagEndShareCallback implements PermissionCallback {
    final BagEndActivity activity;

    BagEndShareCallback(BagEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDenied(String permissions[]) {
    }

    @Override
    public final void onGranted() {
        String str;
        if (activity.bag != null) {
            // The label is looked up by the bag's payID turned into text, for example payID 42
            // becomes "42".
            UserLabel userLabel = BagOrderHelper.getUserLabel(activity, "" + activity.bag.payID);
            // A missing bag, a missing label or a null message all end in "", so saveBagImage is
            // never handed null text.
            if (userLabel != null && userLabel.message != null) str = userLabel.message;
            else {

                str = "";
            }
        } else {

            str = "";
        }
        // Unlike the detail screen, this uses the end screen's bagIndex and bagStyle fields.
        BagImageSaver.saveBagImage(activity,
                activity.bagIndex,
                activity.bagStyle,
                str);
    }
}
