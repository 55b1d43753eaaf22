/*
 * Account sign-in screen. The login button checks both fields and hands them to
 * SaveOrderLogin.doLogin; the register link opens RegisterActivity for a result, and a returned
 * account is signed in at once. SaveOrderLogin reports back through the LoginListener methods, and
 * onLoginResult finishes the screen when the status is 1, or toasts a reason otherwise.
 */
package oms.mmc.fortunetelling.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.login.account.LoginListener;
import oms.mmc.fortunetelling.login.account.SaveOrderLogin;

/**
 * Sign-in with account name and password, or register first. On success the result is
 * RESULT_OK with the extras the screen was started with (pluginId, title, name, packageName,
 * versionCode ...) and the account ("user_name", "user_password").
 */
public class LoginActivity extends BaseLingjiActivity implements LoginListener, View.OnClickListener {
    /**
     * Request code matched in onActivityResult to tell the registration result apart.
     */
    static final int REQUEST_REGISTER = 1;

    EditText userNameEdit;
    EditText passwordEdit;
    Button loginButton;
    TextView registerText;
    LoadingDialog loadingView;
    SaveOrderLogin loginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_activity_login);
        // Set up before the login task is made and before any click can start a request.
        UserManager.init(getApplicationContext());

        userNameEdit = (EditText) findViewById(R.id.lingji_login_username);
        passwordEdit = (EditText) findViewById(R.id.lingji_login_password);
        loginButton = (Button) findViewById(R.id.lingji_login_button);
        registerText = (TextView) findViewById(R.id.lingji_login_register);
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);

        loadingView = new LoadingDialog(this);
        // This screen is both the context and the listener the task reports to.
        loginTask = new SaveOrderLogin(this, this);
    }

    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_title_login);
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            // The name is trimmed but the password is not, so spaces inside a password are sent as
            // typed.
            String userName = userNameEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            if (StringUtils.isEmpty(userName)) {
                showToast(R.string.lingji_login_userid_is_null);
                return;
            }
            if (StringUtils.isEmpty(password)) {
                showToast(R.string.lingji_login_password_is_null);
                return;
            }
            loadingView.show();
            loginTask.doLogin(userName, password);
        } else if (v == registerText) {
            Intent intent = new Intent(this, RegisterActivity.class);
            // The register screen gets the same action this screen was started with.
            intent.setAction(getIntent().getAction());
            startActivityForResult(intent, REQUEST_REGISTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new account signs in at once with the name and encoded password it registered.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
            String userName = data.getStringExtra("user_name");
            // The name goes into the field, so it stays visible if this sign-in fails.
            userNameEdit.setText(userName);
            loadingView.show();
            loginTask.login(userName, data.getStringExtra("user_password"), false);
        }
    }

    @Override
    public Intent getLoginIntent() {
        return getIntent();
    }

    @Override
    public void onRequestFinished() {
        // Hides the dialog once the login request is answered, before any user-info result
        // arrives.
        loadingView.dismiss();
    }

    @Override
    public void onLoginResult(Intent intent, ApiResult result, boolean thirdParty) {
        // Dismissed before the finishing check so the dialog never lingers on a closing screen.
        loadingView.dismiss();
        if (isFinishing()) {
            return;
        }
        if (result.getStatus() == 1) {
            Intent data = new Intent();
            if (getIntent().getExtras() != null) {
                // Start-up extras go in first and the login intent's extras after, so on a shared
                // key the login value wins; e.g. a start-up "user_name" is replaced by the
                // signed-in one.
                data.putExtras(getIntent().getExtras());
            }
            if (intent != null && intent.getExtras() != null) {
                data.putExtras(intent.getExtras());
            }
            setResult(RESULT_OK, data);
            finish();
        } else if (!StringUtils.isEmpty(result.getMessage())) {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            // With no server message, the network-error text is shown for any other status.
            Toast.makeText(this, R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
        }
    }
}
