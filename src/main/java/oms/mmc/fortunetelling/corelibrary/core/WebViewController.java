package oms.mmc.fortunetelling.corelibrary.core;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import oms.mmc.web.JsBridge;

/**
 * Sets up a web screen's WebView: settings, clients, the page's JS object (lingjiWebApp) and the
 * results of what the page started.
 */
public class WebViewController {

    public static final String JS_NAME = "lingjiWebApp";

    private final JsBridge bridge;

    public WebViewController(WebView webView) {
        bridge = new JsBridge(webView);
        bridge.init();
    }

    public void setClients(WebViewClient viewClient, WebChromeClient chromeClient) {
        bridge.setWebViewClient(viewClient);
        bridge.setWebChromeClient(chromeClient);
    }

    public void setJsBridge(JsBridgeBase jsBridge) {
        bridge.addJavascriptInterface(jsBridge.jsObject(), JS_NAME);
    }

    /**
     * Callers pass no result code: a result with data counts as OK.
     */
    public void onActivityResult(int requestCode, Intent data) {
        bridge.onActivityResult(requestCode, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }
}
