/*
 * Checks that WebAppUIActivity loads the URL from its intent data through the configured origin,
 * and that the page's close call finishes the activity. The origin here is a fixed local address
 * and no server is started; only the shadow's record of the load is checked.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.JsBridgeBase;

@RunWith(RobolectricTestRunner.class)
public class WebAppUIActivityTest {

    @Test
    public void pageLoadsThroughOriginAndItsCloseCallFinishes() {
        System.setProperty("lingji.api.origin", "http://127.0.0.1:8765");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebAppUIActivity.class)
                .setData(Uri.parse("https://m.fortune.example/app"));
        WebAppUIActivity activity = Robolectric.buildActivity(WebAppUIActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.linghit_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1:8765/m.fortune.example/app", shadow.getLastLoadedUrl());

        ((JsBridgeBase.JsObject) shadow.getJavascriptInterface("lingjiWebApp")).closeWebActivity();
        assertTrue(activity.isFinishing());
    }
}
