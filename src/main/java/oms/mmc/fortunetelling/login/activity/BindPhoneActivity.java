/*
 * Phone-binding screen for the signed-in account. A click on either button first checks the phone
 * field; the send-code button posts the number to the SMS endpoint, and the submit button also
 * needs a code and posts both to the binding endpoint. Both requests carry the stored account
 * through AccountRequests.postAsUser. The handler forwards its messages to
 * CountdownHandlerCallback.
 */
package oms.mmc.fortunetelling.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * Binds a phone number to the signed-in account: a code is sent to the phone, then number and
 * code are submitted (BindPhoneSubmitCallback ends it with result 0x539).
 */
public class BindPhoneActivity extends BaseLingjiActivity implements View.OnClickListener {
    public static final String EXTRA_MODE = "mode";
    public static final int MODE_BIND = 1;

    EditText phoneEdit;
    EditText codeEdit;
    Button sendCodeButton;
    Button submitButton;
    TextView codeErrorView;
    LoadingDialog loadingView;
    /**
     * Built once with this screen, so messages are only processed while the screen is alive.
     */
    final Handler handler = new Handler(new CountdownHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_phone_binding);
        phoneEdit = (EditText) findViewById(R.id.lingji_phone_binding_phone);
        codeEdit = (EditText) findViewById(R.id.lingji_phone_binding_code);
        sendCodeButton = (Button) findViewById(R.id.lingji_phone_binding_send_code);
        submitButton = (Button) findViewById(R.id.lingji_phone_binding_submit);
        codeErrorView = (TextView) findViewById(R.id.lingji_phone_binding_error);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        loadingView = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending message and callback, so nothing reaches the views after the screen
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_title_bind_phone);
    }

    /** A request is going out: the last one's error hint goes. */
    final void onRequestStart() {
        codeErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Checked first for both buttons, so neither request goes out without a phone number.
        String phone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showToast(R.string.lingji_regis_phone_is_null);
            return;
        }
        if (v == sendCodeButton) {
            // No loading dialog here, unlike the submit branch.
            AccountRequests.postAsUser(ApiConfig.SEND_SMS_URL, new BindPhoneSendCodeCallback(this), "phone", phone);
        } else if (v == submitButton) {
            String code = codeEdit.getText().toString().trim();
            if (StringUtils.isEmpty(code)) {
                showToast(R.string.lingji_regis_phone_authcode_is_null);
                return;
            }
            // Shown only after both fields pass, so a validation toast never leaves a dialog open.
            loadingView.show();
            AccountRequests.postAsUser(ApiConfig.SMS_BIND_MOBILE_URL, new BindPhoneSubmitCallback(this),
                    "phone", phone, "code", code);
        }
    }
}
