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

/** The 灵机 tab of the main screen loads its home page through the origin setting. */
@RunWith(RobolectricTestRunner.class)
public class LingHitFragmentTest {

    @Test
    public void linghitTabLoadsItsPageAtTheOrigin() {
        System.setProperty("lingji.api.origin", "http://127.0.0.1:8765");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MainActivity.open(activity, "灵机");
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        LingHitFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LingHitFragment) {
                page = (LingHitFragment) f;
            }
        }
        assertEquals("http://127.0.0.1:8765/m.fortune-portal.example/?channel=android_lingjimiaosuan_lingjiechu",
                shadowOf(page.webView).getLastLoadedUrl());
    }
}
