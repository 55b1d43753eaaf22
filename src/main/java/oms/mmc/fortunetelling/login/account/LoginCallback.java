/*
 * Handles the reply to the password-login request started by SaveOrderLogin.doLogin. On status 1
 * it records analytics events, stores the returned userId with the encoded password and calls
 * fetchUserInfo. Any other status shows the server message or a status-specific error toast. Both
 * the success and error callbacks end by calling listener.onRequestFinished.
 */
package oms.mmc.fortunetelling.login.account;

import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;
import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.api.BannerParser;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements HttpCallback {
    final SaveOrderLogin parent;

    private LoginCallback(SaveOrderLogin login) {
        parent = login;
    }

    LoginCallback(SaveOrderLogin loginTask, byte unused) {
        this(loginTask);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(HttpError error) {
        // A network failure shows a generic toast and still ends the request for the listener, so
        // the listener is told the request has finished.
        Toast.makeText(parent.context, R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
        parent.listener.onRequestFinished();
    }

    @Override
    public final void onNetworkResponse(HttpResponse response) {
    }

    @Override
    public final void onSuccess(Object data) {
        String result = (String) data;
        // 用户登录结果
        ApiResult banner = BannerParser.parse(result);
        if ( banner.getStatus() == 1 ) {             // 登录成功
            // 统计登录事件
            MobclickAgent.onEvent(parent.context, EventKeys.EVENT_LOGIN, EventKeys.LABEL_LOGIN_SUCCESS);

            // An intent whose action is "yunshi" is counted as one more event on top of the
            // general login-success event.
            String stringExtra = parent.listener.getLoginIntent().getAction();

            if ((stringExtra != null) && (stringExtra.equals("yunshi")))
                MobclickAgent.onEvent(parent.context, "fortunetelling_myfortune", "点击后成功登录人数");

            Toast.makeText(parent.context, R.string.lingji_login_success, Toast.LENGTH_LONG).show();
            String resultInfo;
            JSONObject jb;
            String userId;
            // If the content is not valid JSON or has no userId, the stack trace is printed and no
            // account is saved, but fetchUserInfo below still runs.
            try {
                resultInfo = banner.getContent();
                jb = new JSONObject(resultInfo);
                userId = jb.getString("userId");
                UserManager.getInstance().saveAccount(userId, parent.password);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

            parent.fetchUserInfo();

        } else if (!StringUtils.isEmpty(banner.getMessage())) {
            Toast.makeText(parent.context, banner.getMessage(), Toast.LENGTH_LONG).show();
        } else if (banner.getStatus() == -25) {
            Toast.makeText(parent.context, R.string.lingji_login_error_password_wrong, Toast.LENGTH_LONG).show();
        } else if (banner.getStatus() == -24) {
            Toast.makeText(parent.context, R.string.lingji_login_error_user_not_exist, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(parent.context, R.string.lingji_netword_unusual, Toast.LENGTH_LONG).show();
        }
        // This runs after every branch, including success, right after fetchUserInfo has started,
        // so it does not wait for the device-data reply.
        parent.listener.onRequestFinished();

    }

}
