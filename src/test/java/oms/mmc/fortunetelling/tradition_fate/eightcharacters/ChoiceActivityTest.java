package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.ShiyeFenxiActivity;
import oms.mmc.lingji.plug.R;
import standin.server.StandInServer;

/** 八字排盘 from the plugin list: the home menu with the example person, its buttons, and the push upload. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Set before any activity is built, so the code under test sends its requests to this
        // test's server.
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** How many devices the push upload has sent to the stand-in server. */
    public static int pushDevices(StandInServer server) throws Exception {
        // The server's private store field is read by reflection.
        Field f = StandInServer.class.getDeclaredField("store");
        f.setAccessible(true);
        JsonObject store = (JsonObject) f.get(server);
        // Reads under the store's own lock; a store without a push_devices key counts as zero.
        synchronized (store) {
            return store.has("push_devices") ? store.getAsJsonArray("push_devices").size() : 0;
        }
    }

    @Test
    public void homeShowsTheExamplePersonAndOpensAReading() throws Exception {
        assertTrue(PluginController.openPlugin(RuntimeEnvironment.getApplication(),
                "oms.mmc.fortunetelling.tradition_fate.eightcharacters"));
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChoiceActivity home = Robolectric.buildActivity(ChoiceActivity.class, in).setup().get();
        TextView name = (TextView) home.findViewById(R.id.main_bottom_name_text);
        // the first start adds the example person in the background and makes it current
        for (int i = 0; i < 1200 && (!"示例".equals(name.getText().toString()) || pushDevices(server) == 0); i++) {
            // The sleep gives the background work time, and the idle runs what it posted to the
            // main looper, for at most 1200 × 25 ms = 30 s.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop ends quietly on timeout, so these asserts are what fail if the example person
        // or the push upload never came.
        assertEquals("示例", name.getText().toString());
        assertEquals("示例", ((TextView) home.findViewById(R.id.main_bottom_example_text)).getText().toString());
        assertEquals(1, pushDevices(server));

        home.findViewById(R.id.shiye_fenxi_layout_main).performClick();
        assertEquals(ShiyeFenxiActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
