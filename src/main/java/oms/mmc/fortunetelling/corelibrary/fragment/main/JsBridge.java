/*
 * Implements the JavaScript bridge for the fragment's web view, turning page requests into native
 * actions: starting activities, logging actions, switching full screen, starting WeChat
 * authorization or payment. Several methods finish by calling back into the page with
 * loadUrl("javascript:" + name + "()"), where the page supplies the name. share and pay store
 * callback names in YiqiwenFragment's static shareTitle and shareContent, which JsCallbackHandler
 * later reads to pass results back. Most activity launches catch any exception and only log its
 * message, so a failed launch sends nothing back to the page.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.pay.PayHelper;
import oms.mmc.fortunetelling.baselibrary.util.AppUtil;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.helper.ActionLogHelper;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.activity.PrizeActivity;
import oms.mmc.fortunetelling.corelibrary.activity.WebActivity;
import oms.mmc.fortunetelling.corelibrary.core.JsBridgeBase;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

final class JsBridge extends JsBridgeBase {
    final YiqiwenFragment fragment;

    public JsBridge(YiqiwenFragment yiqiwenFragment, Activity activity, WebView webView) {
        super(activity, webView);
        this.fragment = yiqiwenFragment;
    }

    @Override
    public final void recordAction(String str, String str2) {
        // Records the action name, then calls the page's callback str2 with no arguments.
        new ActionLogHelper(this.fragment.getActivity(), null).record(str);
        this.webView.loadUrl("javascript:" + str2 + "()");
    }

    @Override
    public final void openHelpActivity() {
        try {
            // Starts whatever the base class's getLoginIntent returns.
            this.activity.startActivity(getLoginIntent());
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }

    @Override
    public final void openDefaultActivity() {
        try {
            this.activity.startActivity(getDefaultIntent());
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }

    @Override
    public final void openIntent(String str, String str2) {
        try {
            // parseIntent may return null, in which case nothing starts and str2 is not called;
            // the callback only runs after startActivity returns without throwing.
            Intent intent = parseIntent(str);
            if (intent != null) {
                this.activity.startActivity(intent);
                this.webView.loadUrl("javascript:" + str2 + "()");
            }
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }

    @Override
    public final void showLocalNotice(String str, String str2) {
        // The toast and log appear only in debug builds; addLocalNotice and the callback run in
        // every build.
        if (LogUtil.DEBUG) {
            Toast.makeText(this.fragment.getActivity(), "本地提醒：" + str, 0).show();
            LogUtil.d("Lingji", "本地提醒：" + str);
        }
        addLocalNotice();
        this.webView.loadUrl("javascript:" + str2 + "()");
    }

    @Override
    public final void showSignInNotice(String str) {
        // Has an effect only in debug builds; otherwise the call does nothing.
        if (LogUtil.DEBUG) {
            Toast.makeText(this.fragment.getActivity(), "签到：" + str, 0).show();
            LogUtil.d("Lingji", "签到：" + str);
        }
    }

    @Override
    public final void openTenYearActivity() {
        try {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // With no logged-in user the login intent starts with request code 606 so the result
            // returns to the activity, and nothing else happens.
            if (userInfo == null) {
                this.activity.startActivityForResult(getLoginIntent(), 606);
                return;
            }
            // The key is "tenYear_user" plus the user id, defaulting to false; for user 42 it is
            // tenYear_user42. True opens PrizeActivity; otherwise the "tenYear_add" flag for that
            // user is set to true before MainActivity opens.
            if (((Boolean) SpUtils.get(this.activity, "tenYear_user" + userInfo.getId(), Boolean.valueOf(false))).booleanValue()) {
                Intent intent = new Intent(this.activity, PrizeActivity.class);
                this.activity.startActivity(intent);
            } else {
                SpUtils.put(this.activity, "tenYear_add" + userInfo.getId(), Boolean.valueOf(true));
                Intent intent2 = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent2);
            }
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }

    @Override
    public final void setFullScreen(boolean z) {
        Window window = this.fragment.getActivity().getWindow();
        if (z) {
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; passing it as the mask limits
            // the change to that one flag.
            window.setFlags(1024, 1024);
        } else {
            window.clearFlags(1024);
        }
    }

    @Override
    public final void share(String str, String str2) {
        // The callback name is stored in the static shareTitle before parsing, so it is set even
        // if the JSON is invalid; JsCallbackHandler message 0 calls it.
        YiqiwenFragment.shareTitle = str2;
        try {
            String optString = new JSONObject(str).optString("platform");
            if (!optString.isEmpty()) {
                // Platforms "1" and "2" both start WeChat authorization through the fragment if
                // WeChat is installed; otherwise a toast asks the user to install it.
                if (optString.equals("1") || optString.equals("2")) {
                    if (AppUtil.isWechatInstalled(this.fragment.getActivity())) {
                        YiqiwenFragment.authorize(this.fragment, Wechat.NAME);
                    } else {
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.lingji_yiqiwen_installWX), 0).show();
                    }
                } else if (!optString.equals("3") && !optString.equals("4")) {
                    optString.equals("5");
                }
            }
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }

    @Override
    public final void pay(String str, String str2) {
        // str2 names the page callback and is saved to the static shareContent, which
        // JsCallbackHandler message 1 calls with the result; only after that is str2 reused to
        // hold the order id.
        YiqiwenFragment.shareContent = str2;
        try {
            JSONObject jSONObject = new JSONObject(str);
            String optString = jSONObject.optString("pay_point");
            str2 = jSONObject.optString("order_id");
            int optInt = jSONObject.optInt("order_platform_id", 1);
            // Payment starts only when both pay_point and order_id are non-empty;
            // order_platform_id defaults to 1 when absent. Invalid JSON is caught and printed.
            if (!(StringUtils.isEmpty(optString) || StringUtils.isEmpty(str2))) {
                PayHelper.startPay(this.fragment.getActivity(), optString, optInt, str2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void finishWithCallback(String str) {
        // Acts only when hosted in a WebActivity: the activity is finished first, then the page
        // callback is requested on the same web view.
        if (this.fragment.getActivity() instanceof WebActivity) {
            this.fragment.getActivity().finish();
            this.webView.loadUrl("javascript:" + str + "()");
        }
    }

    @Override
    public final void closeWebActivity() {
        if (this.fragment.getActivity() instanceof WebActivity) {
            this.fragment.getActivity().finish();
        }
    }
}
