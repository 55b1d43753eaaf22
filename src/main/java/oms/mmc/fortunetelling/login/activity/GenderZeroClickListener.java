/*
 * When this gender option in the dialog is tapped, it checks its radio button and sends the
 * profile with 0 in the slot where UserInfoDateSetListener passes the user's sex. It then closes
 * the dialog.
 */
package oms.mmc.fortunetelling.login.activity;

import android.view.View;
import android.widget.RadioButton;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

final class GenderZeroClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final RadioButton button;
    final CommonDialog dialog;

    GenderZeroClickListener(UserInfoActivity activity, RadioButton button, CommonDialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.button.setChecked(true);
        // Name, work and love are resent unchanged and the birth slot is empty.
        // UserInfoUpdateCallback reloads the user data when the server returns code 1.
        HttpApi.registerProfile(activity.userManager.getString("userid"),
                activity.userManager.getString("password"),
                activity.userInfo.getName(), 0 + "",
                activity.userInfo.getWork() + "",
                activity.userInfo.getLove() + "", "",
                new UserInfoUpdateCallback(activity));
        dialog.dismiss();
    }
}
