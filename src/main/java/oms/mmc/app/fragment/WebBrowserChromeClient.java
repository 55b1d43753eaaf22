/*
 * Chrome client for WebBrowserFragment that drives its progress bar from the load progress. In
 * debug builds it also shows each JavaScript alert in a dialog with the page URL. Confirm and
 * prompt calls go straight to the base class.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import oms.mmc.R;
import oms.mmc.util.AppConfig;
import oms.mmc.web.IntentLauncher;
import oms.mmc.web.WebChromeClientBase;

public final class WebBrowserChromeClient extends WebChromeClientBase {

    final WebBrowserFragment fragment;

    public WebBrowserChromeClient(WebBrowserFragment fragment, Activity activity, IntentLauncher launcher) {

        super(activity, launcher);
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        // The debug dialog is shown in addition to the base class handling, not in place of it,
        // and the base result is returned.
        if (AppConfig.DEBUG) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle("WebView Alert消息");
            builder.setMessage("地址 : " + url + "\n" + "消息 : " + message);
            builder.setPositiveButton(R.string.com_velviria_pay_confirm, new AlertConfirmListener(fragment));
            builder.create().show();
        }

        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; any lower value, for example 40, shows it and sets it to 40,
        // so the next load shows it again.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(newProgress);
        }
    }
}
