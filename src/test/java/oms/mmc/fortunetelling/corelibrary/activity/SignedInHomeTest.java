/*
 * Drives the main activity's 运程 tab under Robolectric for a signed-in user, against a
 * StandInServer whose origin each test writes into the lingji.api.origin system property before
 * any activity is built. signIn stores an account and a user-info JSON through UserManager.
 * cardTexts lays out the card list and reads each card's text. post registers or scores a user at
 * the server over plain HTTP before the app starts. The points tests poll the main looper and real
 * time until the background request's outcome shows, either as a toast or as StateUtils state 1.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oms.mmc.fortunetelling.baselibrary.util.StateUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import standin.server.StandInServer;

/** The 运程 tab for a signed-in user: its login cards and the daily points request. */
@RunWith(RobolectricTestRunner.class)
public class SignedInHomeTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh server, and its origin goes into lingji.api.origin before the
        // test builds MainActivity.
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void signIn(String name) {
        // The user info carries id 1001 and score 0, and its username repeats the given name so
        // that the greeting card built for that user can be matched exactly in the test.
        UserManager.getInstance().saveAccount(name, "e14fcd72fc01736928c70c08a0328de5");
        UserManager.getInstance().saveUserInfo("{\"id\":1001,\"username\":\"" + name + "\",\"name\":\"小明\",\"score\":0}");
    }

    /** The texts of the 运程 cards, in order. */
    private static List<String> cardTexts(MainActivity activity) {
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.lingji_yuncheng_recycler_view);
        // Measuring and laying out at 1080 by 8000 pixels makes the RecyclerView create a child
        // for each card that fits in that height; a short height would leave later cards unbound
        // and missing from the returned list.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 8000);
        List<String> texts = new ArrayList<>();
        // Only bound children are read, in layout order, so the list reflects what was laid out
        // rather than the adapter's full data.
        for (int i = 0; i < cards.getChildCount(); i++) {
            texts.add(((TextView) cards.getChildAt(i).findViewById(R.id.lingji_yuncheng_card_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void yunchengTabShowsTheLoginCardsForASignedInUser() {
        // Not known at the stand-in: the points request is refused and the cards stay as built.
        signIn("demo");
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs whatever was posted, including the handling of the refused points reply.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> texts = cardTexts(activity);
        // The greeting card is formatted with the signed-in name, so getString with "demo" gives
        // the exact expected text; the guest login tip must be absent.
        assertTrue(texts.contains(activity.getString(R.string.lingji_yuncheng_tip_user, "demo")));
        assertTrue(texts.contains(activity.getString(R.string.lingji_yuncheng_signin_text)));
        assertTrue(texts.contains(activity.getString(R.string.lingji_yuncheng_bindphone_text)));
        assertFalse(texts.contains(activity.getString(R.string.lingji_yuncheng_tip_login)));
    }

    private void post(String path, String form) throws Exception {
        // The URL is the server origin, then /api.example/v2/, then the method name, e.g. origin +
        // /api.example/v2/MemberLogin_join.
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + "/api.example/v2/" + path).openConnection();
        c.setDoOutput(true);
        // With doOutput set, writing the form sends it as a POST body; try-with-resources closes
        // the stream before the response code is read, and any status other than 200 fails the
        // test before the app starts.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void dailyPointsAreAddedOnceWithAToast() throws Exception {
        post("MemberLogin_join", "type=2&username=a%40b.cn&password=e14fcd72fc01736928c70c08a0328de5");
        signIn("a@b.cn");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String success = activity.getString(R.string.lingji_pingjia_main_success);
        // Polls up to 400 times, each pass advancing the main looper 25 ms and sleeping 25 ms of
        // real time so the background request can finish; that is at most about 20 seconds before
        // the asserts below report a missing toast.
        for (int i = 0; i < 400 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        // State 1 is the same value the next test expects when the points were already taken, so
        // it marks the day as settled either way.
        assertEquals(1, StateUtils.getState(activity));
        // Runs whatever the main looper still holds after the toast before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pointsAlreadyTakenTodayElsewhereMarkTheDayWithoutAToast() throws Exception {
        post("MemberLogin_join", "type=2&username=a%40b.cn&password=e14fcd72fc01736928c70c08a0328de5");
        // Scores the user once at the server, so the app's own request for today's points finds
        // them already taken.
        post("ASO_addScore", "username=a%40b.cn");
        signIn("a@b.cn");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Same 400-pass loop as above, but it waits on the state rather than a toast, since no
        // toast is expected here.
        for (int i = 0; i < 400 && StateUtils.getState(activity) != 1; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertEquals(1, StateUtils.getState(activity));
        // No toast was shown at all, so getTextOfLatestToast returns null.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
