/*
 * Runs the sign-up screen in one of two modes picked by the radio tabs: mode 1 (phone) shows the
 * code row and can request an SMS code, while mode 2 (e-mail) hides that row and checks the
 * address format instead. onClick routes tab clicks to setRegisterType, the send-code button to an
 * SMS request and the register button to register(). register() validates the fields and posts the
 * join request with the encoded password and the app channel. Each request shows the loading
 * dialog first and hands its answer to a separate callback object holding this activity. The
 * send-code countdown's handler is cleared when the screen is destroyed.
 */
package oms.mmc.fortunetelling.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.pay.AccountHelper;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.util.TextChecker;

/**
 * A new account by phone number (with a code sent by SMS; registerType 1) or by e-mail address
 * (registerType 2). RegisterCallback ends it with RESULT_OK and the account as extras.
 */
public class RegisterActivity extends BaseLingjiActivity implements View.OnClickListener {

    RadioButton phoneTab;
    RadioButton emailTab;
    EditText accountEdit;
    EditText codeEdit;
    EditText passwordEdit;
    View codeRow;
    Button sendCodeButton;
    Button registerButton;
    TextView registeredHint;
    TextView userExistsView;
    TextView phoneExistsView;
    LoadingDialog loadingView;
    Handler handler;

    String action;
    /**
     * 1 means phone and 2 means e-mail; register() treats any value other than 1 as e-mail and
     * sends this number as the "type" field.
     */
    int registerType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_activity_regsiter);
        action = getIntent().getAction();

        phoneTab = (RadioButton) findViewById(R.id.lingji_regis_type_phone);
        emailTab = (RadioButton) findViewById(R.id.lingji_regis_type_email);
        accountEdit = (EditText) findViewById(R.id.lingji_regis_account);
        codeRow = findViewById(R.id.lingji_regis_code_layout);
        codeEdit = (EditText) findViewById(R.id.lingji_regis_code);
        passwordEdit = (EditText) findViewById(R.id.lingji_regis_password);
        sendCodeButton = (Button) findViewById(R.id.lingji_regis_send_code);
        registerButton = (Button) findViewById(R.id.lingji_regis_button);
        registeredHint = (TextView) findViewById(R.id.lingji_regis_registered_hint);
        userExistsView = (TextView) findViewById(R.id.lingji_regis_user_exists);
        phoneExistsView = (TextView) findViewById(R.id.lingji_regis_phone_exists);

        phoneTab.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        loadingView = new LoadingDialog(this);
        // Only the countdown's handler is kept, so that onDestroy can drop whatever it still has
        // queued.
        handler = new CodeCountdown(sendCodeButton).handler;
        // Starting in phone mode makes the tabs, the code row and the hint agree with the field's
        // initial value of 1.
        setRegisterType(1);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so no queued countdown step
        // runs against the button after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_title_register);
    }

    /**
     * Each switch also hides all three hints, so a "registered" or "exists" note left over from
     * the other mode does not stay on screen; the tabs are checked here in code because only click
     * listeners are attached to them.
     */
    final void setRegisterType(int type) {
        registerType = type;
        phoneTab.setChecked(type == 1);
        emailTab.setChecked(type == 2);
        codeRow.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        accountEdit.setHint(type == 1 ? R.string.lingji_regis_phone_hint : R.string.lingji_regis_email_hint);
        registeredHint.setVisibility(View.GONE);
        userExistsView.setVisibility(View.GONE);
        phoneExistsView.setVisibility(View.GONE);
    }

    /** The new account becomes the stored one (the login screen then signs it in). */
    final void saveAccount(String userName, String password) {
        UserManager.getInstance().saveAccount(userName, password);
    }

    @Override
    public void onClick(View v) {
        if (v == phoneTab) {
            setRegisterType(1);
        } else if (v == emailTab) {
            setRegisterType(2);
        } else if (v == sendCodeButton) {
            // The account field doubles as the phone input; an empty value after trimming shows a
            // toast and sends nothing.
            String phone = accountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(phone)) {
                showToast(R.string.lingji_regis_phone_is_null);
                return;
            }
            registeredHint.setVisibility(View.GONE);
            loadingView.show();
            AccountRequests.post(ApiConfig.REGISTER_SEND_SMS_URL, new SendCodeCallback(this), "phone", phone);
        } else if (v == registerButton) {
            register();
        }
    }

    private void register() {
        String account = accountEdit.getText().toString().trim();
        // Unlike the account and the code, the password is not trimmed, so leading or trailing
        // spaces are part of it.
        String password = passwordEdit.getText().toString();
        String code = codeEdit.getText().toString().trim();
        // Checks run in order (account, then the code in phone mode or the address format in
        // e-mail mode, then the password), and the first failure shows its toast and returns, so
        // at most one message appears per tap.
        if (registerType == 1) {
            if (StringUtils.isEmpty(account)) {
                showToast(R.string.lingji_regis_phone_is_null);
                return;
            }
            if (StringUtils.isEmpty(code)) {
                showToast(R.string.lingji_regis_phone_authcode_is_null);
                return;
            }
        } else {
            if (StringUtils.isEmpty(account)) {
                showToast(R.string.lingji_regis_email_is_null);
                return;
            }
            if (!TextChecker.isEmail(account)) {
                showToast(R.string.lingji_regis_email_not_EmailFormat);
                return;
            }
        }
        if (StringUtils.isEmpty(password)) {
            showToast(R.string.lingji_regis_password_is_null);
            return;
        }
        // Both "exists" hints are hidden before the new request, so none left from an earlier
        // attempt stays visible while it runs.
        userExistsView.setVisibility(View.GONE);
        phoneExistsView.setVisibility(View.GONE);
        loadingView.show();
        // The code field is sent in both modes, even when its row is hidden; only the encoded
        // password leaves the device, while RegisterCallback is given the typed account and
        // password as they are.
        AccountRequests.post(ApiConfig.JOIN_URL, new RegisterCallback(this, account, password),
                "type", String.valueOf(registerType), "username", account,
                "password", AccountHelper.encodePassword(password), "code", code,
                "channel", AppSettings.getInstance().channel);
    }
}
