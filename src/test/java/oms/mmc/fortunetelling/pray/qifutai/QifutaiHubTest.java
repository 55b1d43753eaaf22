package oms.mmc.fortunetelling.pray.qifutai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.velviria.base.http.ApiOrigin;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.pray.qifutai.activity.GodListActivity;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;
import standin.server.StandInServer;

/** 祈福台 hub (Q1): opened as its plugin, it syncs catalogues and altar; 请仙 from it adds a god. */
@RunWith(RobolectricTestRunner.class)
public class QifutaiHubTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        wipeLocalData();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void wipeLocalData() throws Exception {
        Field session = LampDataHelper.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(null, null);
        app.deleteDatabase("qifutai.db");
    }

    private MainActivity openHub() throws Exception {
        assertTrue(PluginController.openPlugin(app, "oms.mmc.fortunetelling.pray.qifutai"));
        Intent open = shadowOf(app).getNextStartedActivity();
        final MainActivity hub = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        await(() -> !hub.isLoading);
        return hub;
    }

    private static String shown(Activity hub) {
        return ((TextView) hub.findViewById(R.id.qifu_main_gods)).getText().toString();
    }

    private void inviteFirstGod(Intent intent) throws Exception {
        final GodListActivity list = Robolectric.buildActivity(GodListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = list.getSupportFragmentManager().getFragments().get(0);
        ListView gods = (ListView) page.getView().findViewById(R.id.qifutai_gods_listview);
        gods.getAdapter().getView(0, null, gods).findViewById(R.id.qifu_god_item_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qifu_god_dialog_invite).performClick();
        await(list::isFinishing);
    }

    @Test
    public void invitingFromTheHubPutsTheGodOnIt() throws Exception {
        MainActivity hub = openHub();
        assertEquals(0, hub.userGods.size());
        hub.findViewById(R.id.qifu_main_invite).performClick();
        Intent invite = shadowOf(hub).getNextStartedActivity();
        assertEquals(GodListActivity.class.getName(), invite.getComponent().getClassName());
        inviteFirstGod(invite);
        shadowOf(hub).receiveResult(invite, Activity.RESULT_OK, null);
        assertEquals(1, hub.userGods.size());
        assertEquals("财神 · 连续祈福0天", shown(hub));
    }

    @Test
    public void theHubSyncsTheUsersAltarFromTheServer() throws Exception {
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        wipeLocalData(); // a new device: only the server knows the catalogue and the altar
        MainActivity hub = openHub();
        assertEquals(1, hub.userGods.size());
        assertEquals(2, hub.userGods.get(0).getGodid());
        assertEquals("财神 · 连续祈福0天", shown(hub));
    }

    @Test
    public void prayingExtendsTheStreakOnceADay() throws Exception {
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        MainActivity hub = openHub();
        await(() -> hub.signing == 0);
        hub.findViewById(R.id.qifu_main_pray).performClick();
        await(() -> hub.signing == 0);
        assertEquals(1, hub.userGods.get(0).getContinue_days());
        assertEquals("财神 · 连续祈福1天", shown(hub));
        assertEquals(0, LampDataHelper.getDaoSession().getGongFengDao().count());
        hub.findViewById(R.id.qifu_main_pray).performClick(); // the server refuses a second one today
        await(() -> hub.signing == 0);
        assertEquals("财神 · 连续祈福1天", shown(hub));
        assertEquals(1, LampDataHelper.getUserGod(app, hub.userGods.get(0).getId()).getContinue_days());
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
