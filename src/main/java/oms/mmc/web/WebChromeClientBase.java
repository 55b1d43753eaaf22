package oms.mmc.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A page's file input opens the system chooser through the launcher; the chosen file goes back to
 * the page when the host hands the result on (onActivityResult).
 */
public class WebChromeClientBase extends WebChromeClient {

    protected final Context context;
    protected final IntentLauncher launcher;
    private ValueCallback<Uri[]> fileCallback;

    public WebChromeClientBase(Context context, IntentLauncher launcher) {
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = filePathCallback;
        try {
            launcher.launchIntent(fileChooserParams.createIntent());
        } catch (Exception e) {
            fileCallback = null;
            return false;
        }
        return true;
    }

    /**
     * The chooser's answer; false when no file choice was waiting.
     */
    public boolean onActivityResult(int resultCode, Intent data) {
        if (fileCallback == null) {
            return false;
        }
        fileCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        fileCallback = null;
        return true;
    }
}
