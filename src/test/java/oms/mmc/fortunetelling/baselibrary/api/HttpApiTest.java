package oms.mmc.fortunetelling.baselibrary.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velviria.base.http.ApiOrigin;
import com.velviria.base.http.HttpResponse;
import com.velviria.base.http.error.HttpError;

import java.nio.charset.Charset;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import standin.server.StandInServer;

/**
 * HttpApi calls as the home page makes them (MingliFragment / MainDataCallback), answered by the
 * stand-in server through the origin setting.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {
    /**
     * Replaced in every setUp; port 0 lets the server pick a free port, which is read back through
     * origin().
     */
    private StandInServer server;

    /** Parses the raw answer the way MainDataCallback does, and records the outcome. */
    static final class Recorder extends HttpCallback {
        /**
         * Stays null unless onResponse ran; the error tests assert that it does.
         */
        ApiResult result;
        HttpError error;
        boolean finished;

        @Override
        public void onResponse(HttpResponse response) {
            // Decodes the bytes as ISO-8859-1, which maps each byte to one char, before
            // BannerParser turns the text into an ApiResult.
            result = BannerParser.parse(new String(response.data, Charset.forName("ISO-8859-1")));
        }

        @Override
        public void onError(HttpError error) {
            this.error = error;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        /**
         * Up to 200 rounds of a 25 ms sleep followed by a main-looper drain, about 5 s in all. The
         * drain lets work posted to the main looper run and set finished.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 200 && !finished; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // Fails with "no answer" if onFinish never ran within the budget.
            assertTrue("no answer", finished);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
    }

    @After
    public void tearDown() {
        // Cleared so a later test does not inherit this origin.
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    @Test
    public void versionInfoComesFromTheStore() throws Exception {
        Recorder cb = new Recorder();
        HttpApi.getVersionInfo(1, cb); // MingliFragment's categoryVersion starts at 1
        cb.await();

        assertNull(cb.error);
        assertEquals(1, cb.result.getStatus());
        // The content is itself a JSON text, parsed a second time here to reach the category
        // version and the first entry's name.
        JSONObject category = new JSONObject(cb.result.getContent());
        assertEquals(3, category.getInt("version"));
        assertEquals("命理", category.getJSONArray("data").getJSONObject(0).getString("name"));
    }

    @Test
    public void serverDownReachesOnError() throws Exception {
        // Stopping before the call leaves the origin set but unreachable, so the request cannot
        // connect.
        server.stop();
        Recorder cb = new Recorder();
        HttpApi.getAppConfig(cb);
        cb.await();

        assertNull(cb.result);
        assertNotNull(cb.error);
        assertEquals(-1, cb.error.code);
        assertNotNull(cb.error.cause);
    }

    @Test
    public void withoutOriginNamedHostsAreNotCalled() throws Exception {
        // With no origin the call is expected to fail with an IllegalStateException as the cause,
        // and still reach onFinish so that await returns.
        System.clearProperty(ApiOrigin.PROPERTY);
        Recorder cb = new Recorder();
        HttpApi.getAppConfig(cb);
        cb.await();

        assertNull(cb.result);
        assertTrue(cb.error.cause instanceof IllegalStateException);
    }
}
