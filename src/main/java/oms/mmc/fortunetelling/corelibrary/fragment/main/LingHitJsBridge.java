/*
 * Receives calls from the page's JavaScript and carries them out natively: full screen, action
 * logging, sharing, starting activities, local notices and closing the host. Methods given a
 * callback name usually finish by loading "javascript:" plus that name plus "()" into the web
 * view; the name is concatenated exactly as given. share instead leaves the callback to
 * ShareResultListener2. The activity-starting methods catch any exception and log its message
 * under the "Lingji" tag, so failures never reach the JavaScript caller.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.velviria.core.log.LogUtil;
import com.velviria.core.share.ShareHelper;

import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.activity.PrizeActivity;
import oms.mmc.fortunetelling.corelibrary.activity.WebActivity;
import oms.mmc.fortunetelling.corelibrary.core.JsBridgeBase;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.corelibrary.helper.ActionLogHelper;

/**
 * js交互桥梁，处理需要在原生执行的事情
 */
final class LingHitJsBridge extends JsBridgeBase {

    final LingHitFragment fragment;

    /**
     * 构造方法
     *
     * @param activity 所在的activity
     * @param webView  webview
     */
    public LingHitJsBridge(LingHitFragment lingHitFragment, Activity activity, WebView webView) {
        // activity and webView, used below, are not declared in this class and come from
        // JsBridgeBase; window and finish calls use fragment.getActivity() instead.
        super(activity, webView);
        this.fragment = lingHitFragment;
    }

    /**
     * 切换全屏
     */
    @Override
    public final void setFullScreen(boolean fullScreen) {
        Window window = fragment.getActivity().getWindow();
        if (fullScreen) {
            // Passing FLAG_FULLSCREEN as both value and mask turns on only that bit and leaves
            // other window flags unchanged; clearFlags removes only that bit.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 上报事件，然后回调js
     *
     * @param actjson  活动的json
     * @param jsmethod js回调方法名
     */
    @Override
    public final void recordAction(String actjson, String jsmethod) {
        // ActionLogHelper gets a null second argument. The JavaScript callback is loaded right
        // after record returns, whatever record did with the JSON.
        ActionLogHelper helper = new ActionLogHelper(fragment.getActivity(), null);
        helper.record(actjson);
        webView.loadUrl("javascript:" + jsmethod + "()");
    }

    /**
     * @param shareJson 分享的json
     * @param jsmethod  js回调方法名
     */
    @Override
    public final void share(String shareJson, String jsmethod) {
        // The listener is stored on the shared ShareHelper singleton before sharing starts, so the
        // result callback carries this JSON and callback name. Each later share call replaces it.
        ShareHelper.getInstance().shareListener = new ShareResultListener2(this, shareJson, jsmethod);// 分享监听
        // This calls the single-argument share overload, not this two-argument override, so there
        // is no recursion.
        share(shareJson);// 分享
    }


    /**
     * 跳转界面
     *
     * @param resultjson json数据
     * @param jsmethod   js回调方法名
     */
    @Override
    public final void openIntent(String resultjson, String jsmethod) {
        try {
            // When parseIntent yields null, nothing starts and the callback is skipped. An
            // exception from parsing or from startActivity also skips the callback and is only
            // logged.
            Intent intent = parseIntent(resultjson);
            if (intent != null) {
                activity.startActivity(intent);
                webView.loadUrl("javascript:" + jsmethod + "()");
            }
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }


    /**
     * 在原生设置本地提醒
     *
     * @param times    提醒参数
     * @param jsmethod js的方法名字
     */
    @Override
    public final void showLocalNotice(String times, String jsmethod) {
        // The toast and log appear only in debug builds. addLocalNotice and the callback run
        // either way, and times is not passed on to addLocalNotice.
        if (LogUtil.DEBUG) {
            Toast.makeText(fragment.getActivity(), "本地提醒：" + times, Toast.LENGTH_SHORT).show();
            LogUtil.d("Lingji", "本地提醒：" + times);
        }
        addLocalNotice();
        webView.loadUrl("javascript:" + jsmethod + "()");
    }


    /**
     * 打开默认界面
     */
    @Override
    public final void openDefaultActivity() {
        try {
            // getDefaultIntent comes from the base class; any failure building or starting it is
            // logged and swallowed.
            activity.startActivity(getDefaultIntent());
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }


    /**
     * @param jsmethod 关闭界面后js的回调方法名
     */
    @Override
    public final void finishWithCallback(String jsmethod) {
        // Only a WebActivity host is finished, and only then is the callback loaded; under any
        // other host the call does nothing. finish() is asynchronous, so the web view still exists
        // when the callback URL is loaded.
        if (fragment.getActivity() instanceof WebActivity) {
            fragment.getActivity().finish();
            webView.loadUrl("javascript:" + jsmethod + "()");
        }
    }


    /**
     * @param times 签到参数
     */
    @Override
    public final void showSignInNotice(String times) {
        // Debug builds only show and log the sign-in times; in release builds this method has no
        // effect.
        if (LogUtil.DEBUG) {
            Toast.makeText(fragment.getActivity(), "签到：" + times, Toast.LENGTH_SHORT).show();
            LogUtil.d("Lingji", "签到：" + times);
        }
    }

    /**
     * 用户登录界面跳转
     */
    @Override
    public final void openHelpActivity() {
        try {
            // Starts the intent from getLoginIntent; any failure is logged and swallowed.
            activity.startActivity(getLoginIntent());
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }


    /**
     * 关闭界面
     */
    @Override
    public final void closeWebActivity() {
        // Same WebActivity check as finishWithCallback, but with no JavaScript callback.
        if (fragment.getActivity() instanceof WebActivity) {
            fragment.getActivity().finish();
        }
    }

    /**
     * 十年码界面的跳转
     */
    @Override
    public final void openTenYearActivity() {
        try {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // A null user info starts the login screen for a result with request code 0x25e and
            // does nothing more.
            if (userInfo == null) {
                // 没有用户信息，跳转登录
                activity.startActivityForResult(getLoginIntent(), 0x25e);
            } else {
                // The flag is stored per user under "tenYear_user" plus the user id and defaults
                // to false; for example, user id 42 reads key tenYear_user42. A true value opens
                // PrizeActivity.
                Boolean bFlag = (Boolean) SpUtils.get(activity, "tenYear_user" + userInfo.getId(), false);
                if (bFlag) {
                    Intent intent = new Intent(activity, PrizeActivity.class);
                    activity.startActivity(intent);
                } else // 跳转首页
                {
                    // This branch stores true under "tenYear_add" plus the id, a key distinct from
                    // the one read above, and then opens MainActivity.
                    SpUtils.put(activity, "tenYear_add" + userInfo.getId(), true);
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            LogUtil.e("Lingji", e.getMessage());
        }
    }
}
