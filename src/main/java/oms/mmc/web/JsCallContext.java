package oms.mmc.web;

import android.app.Activity;
import android.webkit.WebView;

/**
 * What the page's JS calls act on: the host activity, its pay screen, the WebView and the params it
 * was opened with.
 */
public class JsCallContext {
    public final Activity activity;
    public final Class<?> payActivityClass;
    public final WebView webView;
    public final WebIntentParams params;

    public JsCallContext(Activity activity, Class<?> payActivityClass, WebView webView, WebIntentParams params) {
        this.activity = activity;
        this.payActivityClass = payActivityClass;
        this.webView = webView;
        this.params = params;
    }
}
