package oms.mmc.fortunetelling.login.activity;

import android.app.Activity;

/**
 * A third-party (QQ, WeChat ...) authorisation request. No such platform can be reached from this
 * app, so every request ends in {@link LoginCallback#onLoginError()}.
 */
public class AuthRequest {
    public String platformName;
    public LoginCallback listener;

    public void start(Activity activity) {
        if (listener != null) {
            listener.onLoginError();
        }
    }
}
