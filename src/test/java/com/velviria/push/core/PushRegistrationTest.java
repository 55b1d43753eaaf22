package com.velviria.push.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.umeng.message.PushAgent;
import com.velviria.push.core.bizs.umeng.PushService;
import com.velviria.push.core.bizs.upload.PushUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Push registration at start gives this device a token, and the device upload carries it. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void registerThenInitUploadsTheDeviceToken() throws Exception {
        final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PushUploader.PATH, exchange -> {
            posts.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("lingji.api.origin", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // As LingJiApplication.onCreate registers every service ...
            PushManager p = PushManager.getInstance();
            for (PushService ps : p.services) {
                ps.register(context, "oms.mmc.fortunetelling");
            }
            shadowOf(Looper.getMainLooper()).idle();
            String token = PushAgent.getInstance(context).getRegistrationId();
            assertFalse(token.isEmpty());

            // ... and as ChoiceActivity starts them: a device without tags uploads its PushInfo.
            p.initServices(context);
            String body = posts.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            assertTrue(body, body.contains("deviceToken=" + token));
            assertTrue(body, body.contains("appId=local-appkey"));
        } finally {
            System.clearProperty("lingji.api.origin");
            server.stop(0);
        }
    }
}
