/*
 * Unbinds the phone number passed in the intent, which is shown read-only. The send-code button
 * posts an SMS request for that number; the submit button checks that a code was typed and posts
 * the number together with the code. Both requests go out as the signed-in user and report to
 * their own callback objects, which hold this activity. onRequestStart hides the last error, and
 * the send-code countdown's handler is cleared in onDestroy.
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
 * Unbinds the account's phone (extra {@link #EXTRA_PHONE}): a code is sent to it, then the code
 * is submitted.
 */
public class UnBindPhoneActivity extends BaseLingjiActivity implements View.OnClickListener {
    public static final String EXTRA_PHONE = "phone";

    EditText phoneEdit;
    EditText codeEdit;
    Button sendCodeButton;
    Button submitButton;
    TextView errorView;
    LoadingDialog loadingView;
    Handler handler;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_phone_binding);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        phoneEdit = (EditText) findViewById(R.id.lingji_phone_binding_phone);
        codeEdit = (EditText) findViewById(R.id.lingji_phone_binding_code);
        sendCodeButton = (Button) findViewById(R.id.lingji_phone_binding_send_code);
        submitButton = (Button) findViewById(R.id.lingji_phone_binding_submit);
        errorView = (TextView) findViewById(R.id.lingji_phone_binding_error);
        phoneEdit.setText(phone);
        // Disabled, so both requests use the phone field from the extra rather than anything typed
        // here.
        phoneEdit.setEnabled(false);
        submitButton.setText(R.string.lingji_title_unbind_phone);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        loadingView = new LoadingDialog(this);
        // The countdown's handler is kept so that onDestroy can remove its queued messages.
        handler = new CodeCountdown(sendCodeButton).handler;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_title_unbind_phone);
    }

    /** A request is going out: the last one's error hint goes. */
    final void onRequestStart() {
        // Hiding the error view keeps a message from an earlier attempt from sitting beside the
        // new request's outcome.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == sendCodeButton) {
            // Unlike submit, this request shows no loading dialog and performs no check on the
            // number.
            AccountRequests.postAsUser(ApiConfig.UNBIND_SEND_SMS_URL, new UnBindPhoneSendCodeCallback(this), "phone", phone);
        } else if (v == submitButton) {
            String code = codeEdit.getText().toString().trim();
            // A code that is empty after trimming shows a toast, and nothing is sent.
            if (StringUtils.isEmpty(code)) {
                showToast(R.string.lingji_regis_phone_authcode_is_null);
                return;
            }
            loadingView.show();
            // The number and the code are sent together; the loading dialog is already showing
            // when the answer reaches UnBindPhoneCallback.
            AccountRequests.postAsUser(ApiConfig.UNBIND_TEL_URL, new UnBindPhoneCallback(this), "phone", phone, "code", code);
        }
    }
}
