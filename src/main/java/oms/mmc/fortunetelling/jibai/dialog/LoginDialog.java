/*
 * Builds a dialog asking the user to log in. It ignores taps outside, fills its message from a
 * string resource, and leaves the public login and cancel controls for the caller to wire up.
 */
package oms.mmc.fortunetelling.jibai.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.lingji.plug.R;

public final class LoginDialog extends CommonDialog {
    public Button loginButton;
    public ImageView cancelButton;
    private TextView scoreText;

    public LoginDialog(Context context) {
        super(context);
        setContentView(R.layout.jibai_login_dialog);
        setCanceledOnTouchOutside(false);
        loginButton = (Button) findViewById(R.id.lingji_dialog_login);
        cancelButton = (ImageView) findViewById(R.id.lingji_dialog_cancel);
        scoreText = (TextView) findViewById(R.id.lingji_score_login_text);
        scoreText.setText(context.getString(R.string.qifu_gongfeng_dialog_text11));
    }
}
