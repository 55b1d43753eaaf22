/*
 * Shows the bound address read-only, taken from the launching intent, and on the single button
 * posts an unbind request as the signed-in user. UnBindEmailCallback receives the answer, and
 * onUnbindSuccess shows a tip dialog whose OK button is handled by UnBindEmailClickListener
 * holding this activity.
 */
package oms.mmc.fortunetelling.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * Unbinds the account's e-mail address (extra {@link #EXTRA_EMAIL}); on success a tip says so and
 * its button closes the screen.
 */
public class UnBindEmailActivity extends BaseLingjiActivity implements View.OnClickListener {
    public static final String EXTRA_EMAIL = "email";

    EditText emailEdit;
    Button unbindButton;
    LoadingDialog loadingView;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_email_check);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        emailEdit = (EditText) findViewById(R.id.lingji_email_check_email);
        unbindButton = (Button) findViewById(R.id.lingji_email_check_button);
        emailEdit.setText(email);
        // The field is disabled so that what is sent is always the address from the extra, not
        // text the user edited.
        emailEdit.setEnabled(false);
        unbindButton.setText(R.string.lingji_title_unbind_email);
        unbindButton.setOnClickListener(this);
        loadingView = new LoadingDialog(this);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_title_unbind_email);
    }

    @Override
    public void onClick(View v) {
        // The button stops taking clicks before the request goes out, so a second tap cannot post
        // a duplicate; nothing in this class makes it clickable again.
        unbindButton.setClickable(false);
        loadingView.show();
        AccountRequests.postAsUser(ApiConfig.UNBIND_EMAIL_URL, new UnBindEmailCallback(this), "email", email);
    }

    /** Shows the "unbound" tip; its button closes this screen. */
    final void onUnbindSuccess() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContentView(R.layout.lingji_unbind_email_tips_dialog);
        // Because the dialog cannot be cancelled, back or an outside touch cannot dismiss it, and
        // the OK button is the only way on.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.lingji_unbind_email_tips_ok).setOnClickListener(new UnBindEmailClickListener(this));
        dialog.show();
    }
}
