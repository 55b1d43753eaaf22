package oms.mmc.fortunetelling.login.account;

import android.content.Intent;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;

/**
 * The screen a {@link LoginTask} signs in for.
 */
public interface LoginListener {

    /** The intent the screen was started with (never null). */
    Intent getLoginIntent();

    /** The login request has been answered (either way). */
    void onRequestFinished();

    /**
     * The user-info request after a login has been answered: {@code result} status 1 means the
     * user is signed in; {@code intent} holds the account as extras "user_name" and
     * "user_password".
     */
    void onLoginResult(Intent intent, ApiResult result, boolean thirdParty);
}
