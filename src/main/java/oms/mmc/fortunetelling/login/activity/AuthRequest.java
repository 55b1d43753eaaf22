package oms.mmc.fortunetelling.login.activity;

import android.app.Activity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * A third-party (QQ, WeChat ...) authorisation request: signs in to the named platform and reads
 * its profile; the listener gets the platform's name and profile, or an error or a cancel. Blocks
 * until the platform answers, so start it off the main thread.
 */
public class AuthRequest {
    public String platformName;
    public LoginCallback listener;

    public void start(Activity activity) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                listener.onLoginSuccess(p.getName(), res);
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                listener.onLoginError();
            }

            @Override
            public void onCancel(Platform p, int action) {
                listener.onLoginCancel();
            }
        });
        platform.showUser(null);
    }
}
