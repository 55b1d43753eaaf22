/*
 * Starts a StandInServer and points the lingji.api.origin property at it, then replays the app's
 * push start-up steps. Each PushService of the PushManager singleton registers, the main looper is
 * idled, and the push agent must then hold a non-empty registration id. initServices then uploads
 * this device, and the test polls the server's private store until a push_devices entry appears,
 * checking that it carries the same token and the expected app id. The finally block clears the
 * property and stops the server even when an assertion fails.
 */
package com.velviria.push.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.velviria.push.core.bizs.umeng.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.server.StandInServer;


/** Push registration at start gives this device a token, and the device upload carries it. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void registerThenInitUploadsTheDeviceToken() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // As LingJiApplication.onCreate registers every service ...
            PushManager p = PushManager.getInstance();
            for (PushService ps : p.services) {
                ps.register(context, "oms.mmc.fortunetelling");
            }
            // Idling the main looper runs whatever the registrations posted, before the
            // registration id is read.
            shadowOf(Looper.getMainLooper()).idle();
            String token = PushAgent.getInstance(context).getRegistrationId();
            assertFalse(token.isEmpty());

            // ... and as ChoiceActivity starts them: a device without tags uploads its PushInfo.
            p.initServices(context);
            JsonObject device = null;
            // Polls at most 400 times at 25 ms, about 10 seconds, and takes the first stored
            // device once any exists.
            for (int i = 0; i < 400 && device == null; i++) {
                Thread.sleep(25);
                JsonArray devices = devices(server);
                device = devices.size() == 0 ? null : devices.get(0).getAsJsonObject();
            }
            assertNotNull(device);
            assertEquals(token, device.get("deviceToken").getAsString());
            assertEquals("local-appkey", device.get("appId").getAsString());
        } finally {
            System.clearProperty("lingji.api.origin");
            server.stop();
        }
    }

    private static JsonArray devices(StandInServer server) throws Exception {
        // The store is a private field, so it is read by reflection.
        Field f = StandInServer.class.getDeclaredField("store");
        f.setAccessible(true);
        JsonObject store = (JsonObject) f.get(server);
        // The array is read while holding the store's monitor and returned as a deep copy, so
        // later writes by the server don't change what the test holds.
        synchronized (store) {
            // A missing key means nothing has been uploaded yet and is returned as an empty array.
            return store.has("push_devices") ? store.getAsJsonArray("push_devices").deepCopy() : new JsonArray();
        }
    }
}
