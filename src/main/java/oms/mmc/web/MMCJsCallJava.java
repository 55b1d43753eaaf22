/*
 * Exposes methods that a web page can call. Each @JavascriptInterface method runs on a WebView
 * background thread, so work that touches the activity is posted with runOnUiThread. openIntent
 * parses an intent URI supplied by the page, limits it to implicit browsable matching, and starts
 * it for a result with REQUEST_INTENT.
 */
package oms.mmc.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import java.net.URISyntaxException;

import oms.mmc.util.AppConfig;
import oms.mmc.util.LanguageUtils;

/**
 * The page's JS object (lingjiWebApp). Calls come on the WebView's JS thread and run on the UI
 * thread: close the screen, share through the system sheet, open an intent (request 132).
 */
public class MMCJsCallJava {

    /**
     * The request code that the host's onActivityResult sees for activities started by openIntent.
     */
    public static final int REQUEST_INTENT = 132;

    protected final JsCallContext context;

    public MMCJsCallJava(JsCallContext context) {
        this.context = context;
    }

    @JavascriptInterface
    public void closeWebActivity() {
        context.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void share(final String title, final String text) {
        context.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LanguageUtils.share(context.activity, null, title, text);
            }
        });
    }

    /**
     * An intent in Intent.toUri(URI_INTENT_SCHEME) form.
     */
    @JavascriptInterface
    public void openIntent(final String uri) {
        final Intent intent;
        try {
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            AppConfig.logError("bad intent from page: " + uri, e);
            return;
        }
        // With BROWSABLE added and the component and selector cleared, the intent can reach only
        // activities that declare they accept browsable intents, never a class the page names.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        context.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This throws ActivityNotFoundException when nothing matches; the exception is
                    // caught and logged, so the page's call then has no effect.
                    context.activity.startActivityForResult(intent, REQUEST_INTENT);
                } catch (Exception e) {
                    AppConfig.logError("no activity for " + uri, e);
                }
            }
        });
    }
}
