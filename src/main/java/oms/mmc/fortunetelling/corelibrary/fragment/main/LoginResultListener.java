/*
 * Receives the result of a third-party login. On success it builds an Open record from the
 * platform name and the returned map, fills in the user id, token, token secret and gender held in
 * that ShareSDK platform's database, and hands it to YiqiwenFragment.sendLoginInfo. Errors and
 * cancellations do nothing.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

import oms.mmc.fortunetelling.corelibrary.model.Open;
import oms.mmc.fortunetelling.login.activity.LoginCallback;

final class LoginResultListener implements LoginCallback {
    final YiqiwenFragment fragment;

    LoginResultListener(YiqiwenFragment yiqiwenFragment) {
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void onLoginError() {
    }

    @Override
    public final void onLoginSuccess(String str, HashMap<String, Object> hashMap) {
        Open parseOpen = Open.parseOpen(str, hashMap);
        Platform platform = ShareSDK.getPlatform(str);
        parseOpen.openId = platform.getDb().getUserId();
        parseOpen.token = platform.getDb().getToken();
        parseOpen.secret = platform.getDb().getTokenSecret();
        parseOpen.sex = platform.getDb().getUserGender();
        // openType holds the same platform name string passed in as str.
        parseOpen.openType = str;
        YiqiwenFragment.sendLoginInfo(this.fragment, parseOpen);
    }

    @Override
    public final void onLoginCancel() {
    }
}
