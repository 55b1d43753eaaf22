/*
 * Checks which page the web view of two MainActivity tabs loads. openTab sets the origin property
 * and builds the activity, then asks MainActivity.open for the named tab. It hands the intent that
 * call started back to the same activity as a new intent, and then picks the fragment of the
 * requested class out of the fragment manager.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;

/** The 灵机 and 一起问 tabs of the main screen load their home pages through the origin setting. */
@RunWith(RobolectricTestRunner.class)
public class LingHitFragmentTest {

    private static Fragment openTab(String name, Class<?> type) {
        // Both expected URLs start with this value, so the tab pages are built on the origin
        // property.
        System.setProperty("lingji.api.origin", "http://127.0.0.1:8765");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MainActivity.open(activity, name);
        // open reports its request as a started activity; delivering that intent to the existing
        // activity is what selects the tab.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        Fragment page = null;
        // When several fragments match, the last one wins; with none, null is returned and the
        // caller fails on page.webView.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                page = f;
            }
        }
        return page;
    }

    @Test
    public void linghitTabLoadsItsPageAtTheOrigin() {
        LingHitFragment page = (LingHitFragment) openTab("灵机", LingHitFragment.class);
        assertEquals("http://127.0.0.1:8765/m.fortune-portal.example/?channel=android_lingjimiaosuan_lingjiechu",
                shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void yiqiwenTabLoadsItsPageAtTheOrigin() {
        YiqiwenFragment page = (YiqiwenFragment) openTab("一起问", YiqiwenFragment.class);
        assertEquals("http://127.0.0.1:8765/ask.fortune.example/h5/?platform=2",
                shadowOf(page.webView).getLastLoadedUrl());
    }
}
