/*
 * Receives calls from page script through the JsObject returned by jsObject(), moves each one onto
 * the UI thread with runOnUiThread, and runs the overridable hook of the same name. Hooks that
 * take a jsMethod name end by calling back into the page through callback, which loads a
 * javascript: URL in the WebView. The helpers build intents (login, launcher, page-described), set
 * the reminder flag and open the share dialog, and the default hooks combine them. The activity
 * and WebView are fixed at construction and shared by every hook.
 */
package oms.mmc.fortunetelling.corelibrary.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.Iterator;

import com.velviria.core.share.ShareDialog;
import com.velviria.core.share.ShareHelper;
import com.velviria.core.share.model.ShareParams;

import oms.mmc.fortunetelling.corelibrary.helper.ActionLogHelper;

/**
 * The native side of the app's web pages. The page calls lingjiWebApp.&lt;hook&gt;(…) (see
 * jsObject()); each call runs the hook of the same name on the UI thread. Subclasses override the
 * hooks their screen handles; the defaults here do the common part.
 */
public class JsBridgeBase {

    /**
     * Named by string: setClassName resolves it within this app's package when the intent is
     * built.
     */
    public static final String LOGIN_ACTIVITY = "oms.mmc.fortunetelling.login.activity.LoginActivity";

    /**
     * Set once in the constructor and used by every hook: the activity starts and finishes
     * screens, the WebView receives the callbacks.
     */
    protected final Activity activity;
    protected final WebView webView;

    public JsBridgeBase(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    // ---- helpers

    public Intent getLoginIntent() {
        // setClassName with the activity takes this app's package, so the intent is explicit.
        return new Intent().setClassName(activity, LOGIN_ACTIVITY);
    }

    /** The app's start screen. */
    public Intent getDefaultIntent() {
        // getLaunchIntentForPackage yields null when the package declares no launcher activity.
        return activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
    }

    /**
     * A page intent: either Intent.toUri(URI_INTENT_SCHEME) text or JSON with action, data,
     * className and extras (string values); null when it cannot be read.
     */
    public Intent parseIntent(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Leading whitespace is trimmed only for this test, so " {...}" still takes the JSON
            // branch, while the URI branch parses the untrimmed text.
            if (!text.trim().startsWith("{")) {
                Intent uriIntent = Intent.parseUri(text, Intent.URI_INTENT_SCHEME);
                // The intent is marked browsable, and any component, selector and flags from the
                // text are dropped, so it resolves through intent filters rather than naming a
                // screen.
                uriIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                uriIntent.setComponent(null);
                uriIntent.setSelector(null);
                uriIntent.setFlags(0);
                return uriIntent;
            }
            // Only the keys that are present are applied; a missing action, data or className
            // leaves that part of the intent unset.
            JSONObject json = new JSONObject(text);
            Intent intent = new Intent();
            if (json.has("action")) {
                intent.setAction(json.getString("action"));
            }
            if (json.has("data")) {
                intent.setData(Uri.parse(json.getString("data")));
            }
            if (json.has("className")) {
                intent.setClassName(activity, json.getString("className"));
            }
            // optJSONObject gives null when extras is absent or is not an object, and then no
            // extras are added.
            JSONObject extras = json.optJSONObject("extras");
            if (extras != null) {
                for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // optString turns non-string values into text: {"n":3} puts the extra "n" as
                    // "3".
                    intent.putExtra(key, extras.optString(key));
                }
            }
            return intent;
        } catch (JSONException | URISyntaxException e) {
            // Malformed JSON or URI text yields null, and openIntent treats null as nothing to
            // start.
            return null;
        }
    }

    /** Turns the app's local reminder on (the page passes no time with it). */
    public void addLocalNotice() {
        // Written to the private preferences file "lingji_web"; apply saves in the background
        // without blocking the UI thread.
        activity.getSharedPreferences("lingji_web", Activity.MODE_PRIVATE).edit()
                .putBoolean("local_notice", true).apply();
    }

    /**
     * The share sheet for {title, content|text, url}, through the share dialog: the listener set
     * on ShareHelper.getInstance() hears the result.
     */
    public void share(String shareJson) {
        JSONObject json;
        try {
            json = new JSONObject(shareJson);
        } catch (JSONException e) {
            // Unparsable text becomes an empty object, so the dialog still opens, with an empty
            // title, text and url.
            json = new JSONObject();
        }
        ShareParams params = new ShareParams();
        params.title = json.optString("title");
        // content takes precedence over text, and with neither optString yields "": {"text":"hi"}
        // gives "hi".
        params.text = json.optString("content", json.optString("text"));
        params.url = json.optString("url");
        new ShareDialog().show(activity, null, ShareHelper.getInstance(), params);
    }

    /**
     * Calls a page function with no arguments: jsMethod "onDone" loads javascript:onDone(). A null
     * or empty name does nothing.
     */
    protected void callback(String jsMethod) {
        if (jsMethod != null && !jsMethod.isEmpty()) {
            webView.loadUrl("javascript:" + jsMethod + "()");
        }
    }

    // ---- hooks

    public void recordAction(String actionJson, String jsMethod) {
        // The action is logged first, so the page is called back only after record returns.
        new ActionLogHelper(activity, null).record(actionJson);
        callback(jsMethod);
    }

    public void openHelpActivity() {
        activity.startActivity(getLoginIntent());
    }

    public void openDefaultActivity() {
        activity.startActivity(getDefaultIntent());
    }

    public void openIntent(String intentJson, String jsMethod) {
        // When parseIntent rejects the text, nothing starts and the callback is skipped, so the
        // page hears back only once startActivity was reached.
        Intent intent = parseIntent(intentJson);
        if (intent != null) {
            activity.startActivity(intent);
            callback(jsMethod);
        }
    }

    public void showLocalNotice(String times, String jsMethod) {
        // The times argument plays no part here: the flag is set and the page is called back.
        addLocalNotice();
        callback(jsMethod);
    }

    public void showSignInNotice(String times) {
    }

    public void openTenYearActivity() {
    }

    /**
     * FLAG_FULLSCREEN hides the status bar; passing false clears a flag set by an earlier true.
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void share(String shareJson, String jsMethod) {
        // No listener of an earlier share hears this one.
        ShareHelper.getInstance().shareListener = null;
        share(shareJson);
        callback(jsMethod);
    }

    /** Screens that sell through their pages override this. */
    public void pay(String payJson, String jsMethod) {
    }

    public void finishWithCallback(String jsMethod) {
        activity.finish();
        callback(jsMethod);
    }

    public void closeWebActivity() {
        activity.finish();
    }

    public void showShareButton() {
    }

    public void setTopBarVisible(boolean visible) {
    }

    /**
     * The object the page sees: its methods carry the hooks' names and run them on the UI thread.
     */
    public Object jsObject() {
        // Each call makes a new JsObject, and its methods forward to this bridge's hooks, so
        // subclass overrides take effect.
        return new JsObject();
    }

    private void post(Runnable action) {
        // runOnUiThread runs the action at once when already on the UI thread; otherwise it queues
        // the action there.
        activity.runOnUiThread(action);
    }

    public final class JsObject {
        @JavascriptInterface
        public void recordAction(final String a, final String cb) {
            // The arguments are final so that the Runnable can capture them. JsBridgeBase.this
            // selects the outer hook, not this method of the same name.
            post(new Runnable() { public void run() { JsBridgeBase.this.recordAction(a, cb); } });
        }

        @JavascriptInterface
        public void openHelpActivity() {
            post(new Runnable() { public void run() { JsBridgeBase.this.openHelpActivity(); } });
        }

        @JavascriptInterface
        public void openDefaultActivity() {
            post(new Runnable() { public void run() { JsBridgeBase.this.openDefaultActivity(); } });
        }

        @JavascriptInterface
        public void openIntent(final String a, final String cb) {
            post(new Runnable() { public void run() { JsBridgeBase.this.openIntent(a, cb); } });
        }

        @JavascriptInterface
        public void showLocalNotice(final String a, final String cb) {
            post(new Runnable() { public void run() { JsBridgeBase.this.showLocalNotice(a, cb); } });
        }

        @JavascriptInterface
        public void showSignInNotice(final String a) {
            post(new Runnable() { public void run() { JsBridgeBase.this.showSignInNotice(a); } });
        }

        @JavascriptInterface
        public void openTenYearActivity() {
            post(new Runnable() { public void run() { JsBridgeBase.this.openTenYearActivity(); } });
        }

        @JavascriptInterface
        public void setFullScreen(final boolean on) {
            post(new Runnable() { public void run() { JsBridgeBase.this.setFullScreen(on); } });
        }

        @JavascriptInterface
        public void share(final String a, final String cb) {
            post(new Runnable() { public void run() { JsBridgeBase.this.share(a, cb); } });
        }

        @JavascriptInterface
        public void pay(final String a, final String cb) {
            post(new Runnable() { public void run() { JsBridgeBase.this.pay(a, cb); } });
        }

        @JavascriptInterface
        public void finishWithCallback(final String cb) {
            post(new Runnable() { public void run() { JsBridgeBase.this.finishWithCallback(cb); } });
        }

        @JavascriptInterface
        public void closeWebActivity() {
            post(new Runnable() { public void run() { JsBridgeBase.this.closeWebActivity(); } });
        }

        @JavascriptInterface
        public void showShareButton() {
            post(new Runnable() { public void run() { JsBridgeBase.this.showShareButton(); } });
        }

        @JavascriptInterface
        public void setTopBarVisible(final boolean on) {
            post(new Runnable() { public void run() { JsBridgeBase.this.setTopBarVisible(on); } });
        }
    }
}
