/*
 * Password-change screen for the signed-in account. The click checks that old and new passwords
 * are filled and that the new one matches the confirmation, then posts both encoded. On success
 * the overridden onChanged stores the new encoded password with the current user id.
 */
package oms.mmc.fortunetelling.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * Changes the signed-in account's password (the old one is asked for); the new encoded password
 * becomes the stored one.
 */
public class ChangeUserPWActivity extends BaseLingjiActivity implements View.OnClickListener {

    EditText oldEdit;
    EditText newEdit;
    EditText confirmEdit;
    Button submitButton;
    LoadingDialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_change_pw);
        oldEdit = (EditText) findViewById(R.id.lingji_change_pw_old);
        newEdit = (EditText) findViewById(R.id.lingji_change_pw_new);
        confirmEdit = (EditText) findViewById(R.id.lingji_change_pw_confirm);
        submitButton = (Button) findViewById(R.id.lingji_change_pw_submit);
        submitButton.setOnClickListener(this);
        loadingView = new LoadingDialog(this);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_title_change_pw);
    }

    @Override
    public void onClick(View v) {
        // Passwords are not trimmed, so leading or trailing spaces count as part of them.
        String oldPassword = oldEdit.getText().toString();
        String newPassword = newEdit.getText().toString();
        if (StringUtils.isEmpty(oldPassword) || StringUtils.isEmpty(newPassword)) {
            showToast(R.string.lingji_regis_password_is_null);
            return;
        }
        // Compared only after the empty check, so an empty field gets the empty-password text, not
        // the mismatch text.
        if (!newPassword.equals(confirmEdit.getText().toString())) {
            showToast(R.string.lingji_change_pw_not_same);
            return;
        }
        // Encoded once and captured: the value sent as "newpassword" is the same one saved to the
        // account, so stored and server passwords agree.
        final String encoded = PasswordEncoder.encode(newPassword);
        loadingView.show();
        AccountRequests.post(ApiConfig.CHANGE_PW_URL, new AccountChangeCallback(this, loadingView) {
                    @Override
                    void onChanged() {
                        UserManager user = UserManager.getInstance();
                        // Runs before AccountChangeCallback refreshes the user, so the refresh
                        // already sees the new password.
                        user.saveAccount(user.getValue("userid"), encoded);
                        showToast(R.string.lingji_change_pw_success);
                    }
                }, "userid", UserManager.getInstance().getValue("userid"),
                "oldpassword", PasswordEncoder.encode(oldPassword), "newpassword", encoded);
    }
}
