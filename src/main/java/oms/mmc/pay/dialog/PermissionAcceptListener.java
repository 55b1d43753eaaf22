/*
 * Accept button of the phone-state permission dialog, which sends the user to this app's page in
 * the system settings.
 */
package oms.mmc.pay.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Phone-state permission dialog "accept": opens the app's settings page to grant it. */
public class PermissionAcceptListener implements DialogInterface.OnClickListener {
    private final PayDialogHelper helper;

    public PermissionAcceptListener(PayDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The "package:<own package name>" uri makes Settings open this app's own details page,
        // where the permission can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", helper.context.getPackageName(), null));
        helper.context.startActivity(intent);
    }
}
