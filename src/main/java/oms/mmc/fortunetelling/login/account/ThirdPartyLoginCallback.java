/*
 * Handles the user-info reply to the request started by LoginTask.login. On status 1 it saves the
 * returned content as user info, writes a "third_party" flag to UserManager's store and syncs
 * accounts. On any parsed reply it then passes the task's intent, the result and the constructor
 * flag to listener.onLoginResult. A network error only shows a toast and never reaches the
 * listener.
 */
package oms.mmc.fortunetelling.login.account;

import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.util.AccountSync;

final class ThirdPartyLoginCallback implements HttpCallback {
    final LoginTask parent;
    final boolean thirdParty;

    ThirdPartyLoginCallback(LoginTask loginTask, boolean third) {
        parent = loginTask;
        thirdParty = third;
    }
    
    /**
     * 请求开始
     */
    @Override
    public final void onStart() {
    }

    /**
     *  请求接口出错
     */
    @Override
    public final void onError(HttpError error) {
        Toast.makeText(parent.context, R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onNetworkResponse(HttpResponse response) {
    }

    /**
     * 请求成功
     */
    @Override
    public final void onSuccess(Object data) {

        String json = (String) data;
        ApiResult result = BannerParser.parse( json );
        if ( result.getStatus() == 1 ) { // 数据获取成功
            UserManager.getInstance().saveUserInfo(result.getContent());

            // 记录是否为三方登录
            UserManager userManager = UserManager.getInstance();
            // The stored flag comes from the task's thirdParty field, which doLogin sets to false
            // and login() leaves as it was. The listener instead receives the constructor
            // argument.
            boolean isThirdParty = parent.thirdParty;
            // Writes to the store happen while holding the UserManager class lock.
            synchronized (UserManager.class) {
                if (isThirdParty) {
                    userManager.store.put("third_party", "true");
                } else {
                    userManager.store.put("third_party", "false");
                }
            }
            AccountSync.sync( parent.context.getApplicationContext() );
        }

        // 回调
        parent.listener.onLoginResult( parent.intent, result, thirdParty );
    }

}
