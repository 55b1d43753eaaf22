/*
 * Checks WebBrowserActivity under Robolectric. A URL given to the static starter is rewritten
 * under the API origin property and loaded in the web view found as the first child of
 * web_container; the title bar shows and the user agent carries a fixed prefix. Back presses walk
 * the page history before finishing, the page's JavaScript share call opens a chooser, and an
 * empty URL closes the screen at once.
 */
package oms.mmc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import oms.mmc.R;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.WebIntentParams;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    /**
     * Builds the activity from the given intent and runs it through setup.
     */
    private static WebBrowserActivity open(Intent intent) {
        return Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
    }

    @Test
    public void urlShowsInTopBarShellAndBackWalksPageHistory() {
        System.setProperty("lingji.api.origin", "http://127.0.0.1:8765");
        Application app = RuntimeEnvironment.getApplication();
        WebBrowserActivity.startWithUrlAndTitle(app, "http://m.fortune.example/news", "资讯");
        WebBrowserActivity activity = open(shadowOf(app).getNextStartedActivity());

        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1:8765/m.fortune.example/news", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.titleBar.getVisibility());
        assertTrue(web.getSettings().getUserAgentString().startsWith("exampleco "));

        // Two history entries: the first back press goes back one page and keeps the screen, and
        // the second finds no earlier page and finishes it.
        shadow.pushEntryToHistory("http://127.0.0.1:8765/m.fortune.example/news");
        shadow.pushEntryToHistory("http://127.0.0.1:8765/m.fortune.example/news/1");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageShareCallOpensShareSheet() {
        WebIntentParams params = new WebIntentParams();
        params.url = "http://127.0.0.1:8765/page";
        WebBrowserActivity activity = open(new Intent(RuntimeEnvironment.getApplication(),
                WebBrowserActivity.class).putExtra("com_velviria_web_intent_params", params));
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);

        ((MMCJsCallJava) shadowOf(web).getJavascriptInterface("lingjiWebApp")).share("标题", "正文");

        // share(title, text) must open a chooser around a send intent whose text is the body, 正文.
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("正文", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyUrlFinishes() {
        WebIntentParams params = new WebIntentParams();
        params.url = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .putExtra("com_velviria_web_intent_params", params);
        // An empty URL makes the activity finish during setup.
        assertTrue(open(intent).isFinishing());
    }
}
