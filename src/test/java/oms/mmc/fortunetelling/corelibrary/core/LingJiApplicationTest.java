/*
 * Checks the application that Robolectric builds from the manifest, LingJiApplication, once the
 * main looper has been idled. It expects a non-empty push registration id, LingJiHandler as the
 * push message handler, the HEHUN plugin row, LingJiPayActivity under pay_version_manager_key, and
 * a receiver for ACTION_TIME_TICK.
 */
package oms.mmc.fortunetelling.corelibrary.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.velviria.push.core.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.mmc.app.MMCApplication;
import oms.mmc.fortunetelling.baselibrary.pay.LingJiPayActivity;

/** The manifest's application runs every start step. */
@RunWith(RobolectricTestRunner.class)
public class LingJiApplicationTest {

    @Test
    public void startRegistersPushPluginsPayServiceAndReceiver() {
        LingJiApplication app = (LingJiApplication) RuntimeEnvironment.getApplication();
        // Idling the main looper first runs start-up work the application posted, which the checks
        // below rely on.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PushAgent.getInstance(app).getRegistrationId().isEmpty());
        assertTrue(PushManager.getInstance().messageHandler instanceof LingJiHandler);
        assertNotNull(PluginController.queryPlugin(PluginControllerTest.HEHUN));
        // getManager takes an activity, so a bare Activity is created only for this lookup.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(MMCApplication.getServiceManager(app).getManager(activity, "pay_version_manager_key")
                instanceof LingJiPayActivity);
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
    }
}
