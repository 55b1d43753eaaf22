/*
 * Base for login flows, holding the context and listener that callbacks report to. login() saves
 * the account, puts the name and password into intent extras, and requests user info with a
 * ThirdPartyLoginCallback. That callback ends by passing this intent to the listener.
 */
package oms.mmc.fortunetelling.login.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * 登录基类：保存账号后拉取用户信息
 */
public abstract class LoginTask {

    public Intent intent = null;
    Context context;
    LoginListener listener;
    protected HttpApi dataHelper = RequestManager.getHttpApi();
    public boolean thirdParty;       // 是否三方登录

    public LoginTask( Context context, LoginListener listener ) {
        this.context = context;
        this.listener = listener;
    }

    public final void login( String userName, String userPassWord, boolean is_third_part ) {
        UserManager.getInstance().saveAccount( userName, userPassWord );
        // A new intent is created on each call before the request is sent, so the callback always
        // reads the extras of the latest login.
        intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putString("user_password", userPassWord);
        intent.putExtras(bundle);
        HttpApi.getUserInfo(userName, new ThirdPartyLoginCallback(this, is_third_part));
    }

}
