package oms.mmc.fortunetelling.login.activity;

import java.util.HashMap;

/**
 * The outcome of a third-party authorisation ({@link AuthRequest}).
 */
public interface LoginCallback {

    void onLoginSuccess(String platformName, HashMap<String, Object> userData);

    void onLoginError();

    void onLoginCancel();
}
