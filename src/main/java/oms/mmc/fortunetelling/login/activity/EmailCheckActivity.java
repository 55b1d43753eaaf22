/*
 * E-mail confirmation screen for the signed-in account. It fills in the stored address when there
 * is one, checks the field on click, then posts it with the stored account through postAsUser.
 * AccountChangeCallback handles the reply and closes the screen on success.
 */
package oms.mmc.fortunetelling.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.util.TextChecker;

/**
 * Binds and confirms an e-mail address for the signed-in account (the account's address is
 * filled in when it has one).
 */
public class EmailCheckActivity extends BaseLingjiActivity implements View.OnClickListener {

    EditText emailEdit;
    Button checkButton;
    LoadingDialog loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_email_check);
        emailEdit = (EditText) findViewById(R.id.lingji_email_check_email);
        checkButton = (Button) findViewById(R.id.lingji_email_check_button);
        UserInfo user = UserManager.getInstance().getUserInfo();
        // The literal text "null" counts as no address, so it is never shown in the field.
        if (user != null && !StringUtils.isEmpty(user.getEmail()) && !"null".equals(user.getEmail())) {
            emailEdit.setText(user.getEmail());
        }
        checkButton.setOnClickListener(this);
        loadingView = new LoadingDialog(this);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_title_bind_email);
    }

    @Override
    public void onClick(View v) {
        String email = emailEdit.getText().toString().trim();
        // The empty check runs before the format check, so an empty field gets its own message.
        if (StringUtils.isEmpty(email)) {
            showToast(R.string.lingji_regis_email_is_null);
            return;
        }
        if (!TextChecker.isEmail(email)) {
            showToast(R.string.lingji_regis_email_not_EmailFormat);
            return;
        }
        // Shown only after both checks pass, so a rejected address never leaves a dialog open.
        loadingView.show();
        AccountRequests.postAsUser(ApiConfig.MAIL_CHECK_URL, new AccountChangeCallback(this, loadingView), "email", email);
    }
}
