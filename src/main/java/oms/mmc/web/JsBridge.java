/*
 * Configures a WebView for web pages and keeps the chrome client that is set through it. The
 * WebView's own client setters are wrapped one to one. Only onActivityResult depends on earlier
 * state: it reaches a chrome client only when that client was set through setWebChromeClient here.
 */
package oms.mmc.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets a WebView up for the maker's pages: JS and storage on, the app's user agent, the clients,
 * the JS objects; hands activity results on to the chrome client.
 */
public class JsBridge {

    protected final WebView webView;
    protected WebChromeClient chromeClient;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setUserAgent(String userAgent) {
        webView.getSettings().setUserAgentString(userAgent);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        // Kept so that onActivityResult can forward results; a client set on the WebView directly
        // is never told of them.
        chromeClient = client;
        webView.setWebChromeClient(client);
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a WebChromeClientBase takes results, and requestCode is not passed on. That client
        // acts only when it has a file choice waiting, and returns false otherwise.
        if (chromeClient instanceof WebChromeClientBase) {
            ((WebChromeClientBase) chromeClient).onActivityResult(resultCode, data);
        }
    }
}
