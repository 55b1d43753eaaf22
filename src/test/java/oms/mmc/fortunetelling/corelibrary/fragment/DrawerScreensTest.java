/*
 * Opens screens from MainActivity's drawer for signed-in user 7 and checks the lists they fill
 * from the server: messages, prizes, score events and saved lots. startServer copies the server's
 * store JSON to a temp file, optionally adding a message for the user, points standin.store at the
 * copy, starts the server and signs in. stop calls JiBaiScreensTest.settle before clearing the
 * property and stopping the server. openFromDrawer taps a drawer item and builds whatever activity
 * that starts. listed polls until the list has items, then joins them one per line.
 */
package oms.mmc.fortunetelling.corelibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.MainActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.jibai.JiBaiScreensTest;
import standin.server.StandInServer;

/** The drawer's screens, opened from the drawer of a signed-in user: 消息, 签文, 奖品, 积分活动. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    private StandInServer server;

    private void startServer(String messageTitle) throws Exception {
        // Reads the server's base store so each test works on its own copy; this test writes only
        // to the temp file.
        JsonObject store = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StandInServer.STORE_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (messageTitle != null) {
            JsonObject message = new JsonObject();
            message.addProperty("userid", "7");
            message.addProperty("title", messageTitle);
            // The message's userid is "7", the same id as the user signed in below, so the message
            // belongs to that user.
            store.getAsJsonArray("messages").add(message);
        }
        File file = File.createTempFile("store", ".json");
        // deleteOnExit removes the copy when the JVM exits; the property pointing at it is set
        // before start is called.
        file.deleteOnExit();
        Files.write(file.toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.store", file.getPath());
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
        UserManager.getInstance().saveAccount("demo", "e10adc3949ba59abbe56e057f20f883e");
        // The user info's id 7 matches the message's userid, and the score is 120.
        UserManager.getInstance().saveUserInfo("{\"id\":7,\"username\":\"demo\",\"name\":\"小明\",\"score\":120}");
    }

    @After
    public void stop() throws Exception {
        // settle is called first, while the server is still up and the store property still set.
        JiBaiScreensTest.settle();
        System.clearProperty("standin.store");
        server.stop();
    }

    /** Taps a drawer item in the app's main screen and starts the screen it asks for. */
    private static Activity openFromDrawer(int itemId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(itemId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started screen's class comes from the intent's component name, so any drawer item
        // works without naming its class here.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's list once the backend's answer is in, one line per item. */
    private static String listed(Activity screen) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.lingji_list_view);
        // Polls up to 1200 times, idling and sleeping 25 ms each pass (about 30 seconds), while
        // the adapter is empty; if nothing arrives, the empty string is returned and the test's
        // assertion fails.
        for (int i = 0; i < 1200 && list.getAdapter().getCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each item is written with its toString and a newline, so a single prize gives "开运红包
            // 8 积分\n".
            lines.append(list.getAdapter().getItem(i)).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void aMessagePostedForTheUserShowsInMessages() throws Exception {
        startServer("您的订单已发货");
        String shown = listed(openFromDrawer(R.id.my_message_lingji_drawer));
        assertTrue(shown, shown.contains("您的订单已发货"));
    }

    @Test
    public void prizesShowTheUsersPrizes() throws Exception {
        startServer(null);
        assertEquals("开运红包 8 积分\n", listed(openFromDrawer(R.id.jiang_ping_lingji_drawer)));
    }

    @Test
    public void scoreEventsShowTheEvents() throws Exception {
        startServer(null);
        assertEquals("每日签到送积分\n", listed(openFromDrawer(R.id.jifen_activity_lingji_drawer)));
    }

    @Test
    public void aLotSavedInALotModuleShowsInTheRecord() throws Exception {
        startServer(null);
        // The lot module's own MainActivity, from another package, draws and saves a lot that the
        // drawer's record must then list.
        FragmentActivity host = Robolectric.buildActivity(
                oms.mmc.fortunetelling.hexagramssign.huangdaxianlingqian.MainActivity.class).setup().get();
        host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_enter_measure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Auto shake is started, then the loop advances the looper up to 300 steps of 100 ms until
        // the prompt shows the tap text.
        host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_auto_shake_qian).performClick();
        TextView prompt = (TextView) host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_play_prompt);
        String tapPrompt = host.getString(oms.mmc.lingji.plug.R.string.lingqian_click_qian);
        for (int i = 0; i < 300 && !tapPrompt.equals(prompt.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View scene = host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_play_anim);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time act as a tap on the scene.
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        View loading = host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_lnl_loading);
        // The loading view is looked up again on each pass because it may not exist yet; the wait
        // ends when it is present and GONE, or after 100 passes.
        for (int i = 0; i < 100 && (loading == null || loading.getVisibility() != View.GONE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            loading = host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_lnl_loading);
        }
        // The title and the poem group's first line are what the record's last row must end with.
        String title = ((TextView) host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_title)).getText().toString();
        String heading = ((TextView) ((ViewGroup) host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_group_poem))
                .getChildAt(0)).getText().toString();
        assertTrue(heading, heading.length() > 0);
        host.findViewById(oms.mmc.lingji.plug.R.id.lingqian_save_qian).performClick();

        String shown = listed(openFromDrawer(R.id.my_qianwen_lingji_drawer));
        // The last row must end with two spaces, the title, a space and the heading; any text
        // before that in the row is not checked.
        assertTrue(shown, shown.endsWith("  " + title + " " + heading + "\n"));
    }
}
