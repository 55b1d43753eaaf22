/*
 * Tests inviting gods from GodListActivity onto the local altar. setUp resets LampDataHelper's
 * static session by reflection, re-initialises it and inserts three gods, of which the list's
 * single row must hold 财神 and 文昌帝君. invite builds the list activity, clicks one cell of that row
 * and then the dialog's invite button, and waits for the activity to finish. The test then reads
 * the altar back through LampDataHelper.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.velviria.base.http.ApiOrigin;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.pray.qifutai.activity.GodListActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;
import standin.server.StandInServer;

/** 请仙 (Q2): the god list by faction, a god's card, and 请神 putting the god on the altar. */
@RunWith(RobolectricTestRunner.class)
public class InviteGodTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        Field session = LampDataHelper.class.getDeclaredField("daoSession"); // a fresh qifutai.db per test
        session.setAccessible(true);
        // Without the reset, init would keep the previous test's session and its rows.
        session.set(null, null);
        LampDataHelper.init(RuntimeEnvironment.getApplication());
        // the catalogue as the platform's sync stores it (the same gods as the stand-in's)
        LampDataHelper.getDaoSession().getGodDao().insert(new God(2L, "财神", "", "保佑招财进宝。", 1, 1, 2));
        // Ids are given explicitly so the altar can be checked against godid 2 and 3.
        LampDataHelper.getDaoSession().getGodDao().insert(new God(3L, "文昌帝君", "", "保佑金榜题名。", 1, 1, 3));
        LampDataHelper.getDaoSession().getGodDao().insert(new God(1L, "观音菩萨", "", "有求必应。", 2, 1, 1));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity invite(int cell) throws Exception {
        ActivityController<GodListActivity> controller = Robolectric.buildActivity(GodListActivity.class).setup();
        GodListActivity activity = controller.get();
        // Idled once so the list fragment has its view before it is looked up.
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = (ListView) page.getView().findViewById(R.id.qifutai_gods_listview);
        assertEquals(1, list.getAdapter().getCount()); // faction 1: 财神, 文昌帝君 in one row
        // The cell is clicked on a row view built straight from the adapter rather than one laid
        // out in the list; it must open the god's dialog.
        list.getAdapter().getView(0, null, list).findViewById(cell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qifu_god_dialog_invite).performClick();
        // The invite counts as done once the activity is finishing.
        await(activity::isFinishing);
        return activity;
    }

    @Test
    public void invitingTwoGodsPutsBothOnTheAltar() throws Exception {
        // Only the first invite's result code is checked, which must be RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowResult(invite(R.id.qifu_god_item_1)));
        invite(R.id.qifu_god_item_2);
        List<UserGod> altar = LampDataHelper.getUserGods(RuntimeEnvironment.getApplication());
        assertEquals(2, altar.size());
        // Altar order follows invite order: cell 1 gave godid 2 (财神) and cell 2 gave godid 3
        // (文昌帝君).
        assertEquals(2, altar.get(0).getGodid());
        assertEquals(3, altar.get(1).getGodid());
        // A freshly invited god must carry flower id -1.
        assertEquals(-1, altar.get(1).getFlowerId());
    }

    private static int shadowResult(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).getResultCode();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // A 30 s wall-clock deadline; the condition is called first, so one that already holds
        // returns without sleeping or idling.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
