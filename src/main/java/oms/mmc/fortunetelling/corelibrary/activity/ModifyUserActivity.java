/*
 * Lets the stored user either change their user name or bind an email, chosen by the "type" extra
 * of the launching intent. onCreate fetches the user from UserManager, wires the cancel and
 * confirm buttons, and sets the title and button text for the chosen mode. On confirm, onClick
 * trims and checks the input. It then sends the input through HttpApi with the stored user id and
 * a ModifyUserCallback that holds this activity and receives the result. Cancel only finishes the
 * activity.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.util.TextChecker;

public class ModifyUserActivity extends BaseLingjiActivity implements View.OnClickListener {

    /**
     * These are the intent extra key and the two mode values it is compared against. modifyType
     * must equal NAME_KEY or EMAIL_KEY for confirm to send anything.
     */
    private static String TYPE_KEY = "type";
    private static String NAME_KEY = "name";
    private static String EMAIL_KEY = "email";

    private EditText inputEdit;
    private Button cancelButton;
    private Button confirmButton;
    private String modifyType = "";
    private HttpApi requestManager;
    UserManager userManager;
    private UserInfo userInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lingji_modify_userinfo_layout);
        // UserManager is initialised with the application context before getInstance is used. The
        // userInfo fetched here supplies the sex, work and love values when a new name is sent.
        UserManager.init(getApplicationContext());
        userManager = UserManager.getInstance();
        userInfo = userManager.getUserInfo();
        // requestManager
        requestManager = RequestManager.getInstance();

        // inputEdit
        inputEdit = (EditText) findViewById(R.id.lingji_modify_userinfo_et);
        // cancel button
        cancelButton = (Button) findViewById(R.id.lingji_modify_userinfo_cancel);
        // confirm button
        confirmButton = (Button) findViewById(R.id.lingji_modify_userinfo_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // A missing extra gives null, which matches neither key.
        modifyType = getIntent().getStringExtra(TYPE_KEY);

        // Only "name" selects the rename wording. Every other value, null included, shows the
        // bind-email title and button text.
        if (NAME_KEY.equals(modifyType)) {
            titleBar.getTopTextView().setText(R.string.lingji_title_change_username);
            confirmButton.setText(R.string.lingji_title_change_username);
        } else {
            titleBar.getTopTextView().setText(R.string.lingji_title_bind_email);
            confirmButton.setText(R.string.lingji_title_bind_email);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            this.finish();
        } else if (v == confirmButton) {
            // equals is called on the constants, so a null modifyType takes neither branch and
            // confirm does nothing.
            if (NAME_KEY.equals(modifyType)) {
                final String userNameText = inputEdit.getText().toString().trim();
                if (StringUtils.isEmpty(userNameText)) {
                    showToast(R.string.lingji_regis_userid_is_null);
                    return;
                }

                // registerProfile resends the whole profile: the stored user id and password, the
                // new name, the current sex, work and love turned into strings by concatenation
                // with "", and an empty final field.
                HttpApi.registerProfile(
                        userManager.getValue("userid"),
                        userManager.getValue("password"),
                        userNameText, "" + userInfo.getSex(), "" + userInfo.getWork(), "" + userInfo.getLove(), "", new ModifyUserCallback(this));
            } else if (EMAIL_KEY.equals(modifyType)) {
                String emailText = inputEdit.getText().toString().trim();
                if (StringUtils.isEmpty(emailText)) {
                    showToast(R.string.lingji_regis_email_is_null);
                    return;
                } else if (!TextChecker.isEmail(emailText)) {
                    showToast(R.string.lingji_regis_email_not_EmailFormat);
                    return;
                }

                // The email is sent with the app key and the stored user id; the literal "2" is
                // passed through as given.
                HttpApi.bindEmail(
                        AppSettings.getInstance().appKey,
                        userManager.getValue("userid"),
                        "2",
                        emailText, new ModifyUserCallback(this));
            }
        }
    }


}
