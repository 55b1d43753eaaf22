/*
 * Tests the wish wall opened through PluginController and the wish dialog shown on it. setUp joins
 * one account on the server with a direct OkHttp request and saves it locally, so the wall starts
 * signed in; the second test logs out first to cover the signed-out path. The helpers open the
 * dialog through the wall's wish button, fill its three fields and submit, while await idles the
 * main looper and re-checks a condition every 25 ms.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velviria.base.http.ApiOrigin;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.login.activity.LoginActivity;
import standin.server.StandInServer;

/** The wish wall opened from the plugin registry, as a signed-in user, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WishWallTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        Request join = new Request.Builder().url(server.origin() + "/api.example/v2/MemberLogin_join")
                .post(new FormBody.Builder().add("type", "2").add("username", "wish@example.cn")
                        .add("password", PasswordEncoder.encode("secret")).build()).build();
        // The join reply is only closed, not read.
        new OkHttpClient().newCall(join).execute().close();
        UserManager.getInstance().saveAccount("wish@example.cn", PasswordEncoder.encode("secret"));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    @Test
    public void aSignedInUserMakesTwoWishesBothListedAndAnEmptyWishIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started activities without launching them, so the test takes that
        // Intent and builds MainActivity from it itself.
        assertTrue(PluginController.openPlugin(app, "oms.mmc.fortunetelling.measuringtools.wishwall"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        Activity wall = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ListView list = ((oms.mmc.widget.PullListView) wall.findViewById(R.id.wishwall_listview)).getRefreshableView();
        // Only an adapter is awaited here; no wish has been made yet.
        await(() -> list.getAdapter() != null);

        MakeWishDialog dialog = openDialog(wall);
        dialog.submitButton.performClick();
        assertEquals(wall.getString(R.string.lingji_wish_write_isnull), ShadowToast.getTextOfLatestToast());
        // An empty submit leaves the dialog open, so the same dialog is reused for the first real
        // wish.
        assertTrue(dialog.isShowing());

        wish(dialog, "小明", "小红", "愿我们长长久久");
        // The dialog closing and one row appearing together show that the first wish was posted
        // and the list reloaded.
        await(() -> !dialog.isShowing() && list.getAdapter().getCount() == 1);
        // A fresh dialog is opened because the first one closed; the second wish leaves the other
        // name empty and must still be accepted.
        wish(openDialog(wall), "阿强", "", "考试顺利");
        await(() -> list.getAdapter().getCount() == 2);

        // Gives the list a 480 by 2000 size before its first row view is built.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Position 0 must hold the second wish, so the list is expected newest first.
        TextView newest = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.wish_list_content);
        assertEquals("考试顺利", newest.getText().toString());
    }

    @Test
    public void withoutAnAccountTheWishButtonAsksForLogin() {
        // With the account dropped, the wish button has no signed-in user to act for.
        UserManager.getInstance().logout();
        Activity wall = Robolectric.buildActivity(MainActivity.class).setup().get();
        wall.findViewById(R.id.wish_i_want_to_wish).performClick();
        // The login screen must be started for a result, not with a plain startActivity.
        Intent login = shadowOf(wall).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static MakeWishDialog openDialog(Activity wall) {
        wall.findViewById(R.id.wish_i_want_to_wish).performClick();
        // The cast holds only if the latest dialog shown is the MakeWishDialog; any other dialog
        // makes it throw ClassCastException.
        return (MakeWishDialog) ShadowDialog.getLatestDialog();
    }

    private static void wish(MakeWishDialog dialog, String me, String other, String content) {
        dialog.myNameEdit.setText(me);
        dialog.herNameEdit.setText(other);
        dialog.contentEdit.setText(content);
        dialog.submitButton.performClick();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // 1200 rounds of 25 ms cap the wait at about 30 s of sleeping.
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }
}
