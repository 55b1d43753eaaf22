/*
 * Username and password login. doLogin encodes the password and posts a form request to
 * ApiConfig.LOGIN_URL. LoginCallback handles the reply and calls fetchUserInfo on success to
 * request device data. saveOrder reuses the stored encoded password with the saved "userid" to run
 * the base login() flow.
 */
package oms.mmc.fortunetelling.login.account;

import android.content.Context;
import android.widget.Toast;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.baselibrary.util.AppUtil;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.util.DeviceInfo;

/**
 * 账号密码登录
 */
public final class SaveOrderLogin extends LoginTask {

    protected String channel;
    protected HttpApi dataManager;
    protected String userName;    // 用户名
    /**
     * This is set by doLogin and read by saveOrder and LoginCallback; it stays null until doLogin
     * has run.
     */
    protected String password;       // 编码后的密码

    public SaveOrderLogin( Context context, LoginListener callback ) {
        super(context, callback);
        this.dataManager = RequestManager.getHttpApi();
        this.channel = AppSettings.getInstance().channel;
    }

    public final void saveOrder() {

        Toast.makeText(context, "保存订单", Toast.LENGTH_SHORT).show();

        // The saved "userid" is paired with the password from an earlier doLogin on this instance.
        String userId = UserManager.getInstance().getString("userid");
        login(userId, password, false);
        UserManager.getInstance().saveOrderAccount(userId, password);
    }

    public final void doLogin( String userName, String password ) {
        thirdParty = false;
        this.userName = userName;
        // The password is encoded once here; the request, the account that LoginCallback saves and
        // saveOrder all use this encoded form, never the raw text.
        this.password = PasswordEncoder.encode(password);
        String channel = this.channel;
        String userId = this.userName;
        String userPW = this.password;
        HttpRequest.Builder httpRequestBuilder = new HttpRequest.Builder(ApiConfig.LOGIN_URL);
        httpRequestBuilder.method = 1;
        httpRequestBuilder.contentType = ApiConfig.CONTENT_TYPE_FORM;
        httpRequestBuilder.addParam("channel", channel);
        httpRequestBuilder.addParam("app_version", Integer.valueOf(AppUtil.getVersionCode()));
        httpRequestBuilder.addParam("userId", userId);
        httpRequestBuilder.addParam("userPW", userPW);
        httpRequestBuilder.addParam("appkey", HttpApi.getAppKey());
        // The (byte) 0 argument only selects LoginCallback's package-visible constructor. The
        // reply arrives in LoginCallback.onSuccess or onError.
        HttpManager.getInstance( BaseLingJiApplication.getApp() ).enqueue( httpRequestBuilder.build(), new LoginCallback(this, (byte) 0));
    }

    protected final void fetchUserInfo() {
        // The device-data request is keyed by this device's id, and DeviceDataCallback receives
        // the reply.
        HttpApi.getDeviceData(DeviceInfo.getDeviceId(context), new DeviceDataCallback(this));
    }

}
