/*
 * Checks the drawer of MainActivity before and after sign-in. Logged out, the name view shows the
 * login tip, and a click on the drawer entry opens a dialog with a second tip. Once an account and
 * a profile are saved, a pause and resume of the same activity puts the saved name and score on
 * screen. Each test starts its own server and points the origin property at it before any activity
 * is built.
 */
package oms.mmc.fortunetelling.corelibrary.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import standin.server.StandInServer;

/** The 我的 tab (drawer); 我的订单 is MyOrdersTest. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void signInAsDemo() {
        // The name 小明 and the score 120 in this profile JSON are the values the second half of the
        // test expects to see.
        UserManager.getInstance().saveAccount("demo", "e10adc3949ba59abbe56e057f20f883e");
        UserManager.getInstance().saveUserInfo("{\"id\":7,\"username\":\"demo\",\"name\":\"小明\",\"score\":120}");
    }

    @Test
    public void drawerShowsTheLoginTipLoggedOutAndTheUserLoggedIn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        TextView name = (TextView) activity.findViewById(R.id.lingji_user_name);
        assertEquals(activity.getString(R.string.lingji_login_tip_login), name.getText().toString());
        // The dialog checked below is whichever was shown last, so this click must be the one that
        // opens it.
        activity.findViewById(R.id.jiang_ping_lingji_drawer).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.lingji_login_tip_text7),
                ((TextView) tip.findViewById(R.id.lingji_score_login_text)).getText().toString());

        signInAsDemo();
        ShadowLooper.idleMainLooper();
        // The test relies on this resume, with the looper idled before and after, to make the
        // activity show the saved user.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("小明", name.getText().toString());
        // The expected text is the score label with 120 appended directly, with no separator.
        assertEquals(activity.getString(R.string.lingji_user_score) + "120",
                ((TextView) activity.findViewById(R.id.lingji_user_score_tv)).getText().toString());
    }
}
