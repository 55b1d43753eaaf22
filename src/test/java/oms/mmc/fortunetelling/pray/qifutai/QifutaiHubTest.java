/*
 * Drives the prayer hub plugin end to end under Robolectric against the server started for each
 * test. Tests open MainActivity through PluginController, wait for isLoading to clear, then act on
 * the hub and on the god list, wish, mall and progress activities it starts; since Robolectric
 * only records started activities, each target is built from the recorded Intent and its result is
 * fed back with receiveResult. Local data is wiped by nulling LampDataHelper's static session and
 * deleting qifutai.db. Every built hub is kept, so tearDown can destroy them and wait until
 * HttpManager's OkHttp dispatcher has no calls left before stopping the server.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velviria.base.http.ApiOrigin;
import com.velviria.base.http.HttpManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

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
import org.robolectric.shadows.ShadowToast;

import oms.mmc.fortunetelling.baselibrary.pay.PasswordEncoder;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.pray.qifutai.activity.GodHeartsActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.GodListActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.HuanYuanAtivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.ReWishActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.CompleteWish;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.dialog.QiFuDayDialog;
import oms.mmc.fortunetelling.pray.qifutai.fragment.MainQifuFragment;
import oms.mmc.fortunetelling.pray.qifutai.widget.QiFuRoundProgressBar;
import oms.mmc.fortunetelling.pray.qifutai.activity.MakeWishActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.QifuMallActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.WishProgressActivity;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;
import standin.server.StandInServer;

/**
 * 祈福台 hub (Q1): opened as its plugin, it syncs catalogues and altar; 请仙 from it adds a god; 祈福
 * extends the streak once a day (Q5); its 供品商城 sells offerings for points (Q9); prayer and a wish
 * raise a god's favour (Q7, Q6); a wish made is listed with its progress, the days of prayer (Q6).
 */
@RunWith(RobolectricTestRunner.class)
public class QifutaiHubTest {
    private StandInServer server;
    /**
     * JUnit builds a new instance for each test, so this field holds that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every hub built through buildHub, including ones a test has finished, so tearDown can
     * destroy them all.
     */
    private final List<ActivityController<MainActivity>> hubs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        wipeLocalData();
    }

    /** Lets this test's requests still on the way answer before the next test starts. */
    @After
    public void tearDown() throws Exception {
        for (ActivityController<MainActivity> hub : hubs) {
            hub.destroy(); // its load steps and animations stop with it
        }
        // Up to 400 rounds of 25 ms, about 10 s, waiting for the dispatcher to empty; after that
        // the loop gives up without failing the test.
        for (int i = 0; i < 400 && callsOnTheWay() > 0; i++) {
            Thread.sleep(25);
        }
        // Idled once more so the callbacks of answers that did arrive run before the server stops.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private int callsOnTheWay() throws Exception {
        // Reads the private client of the HttpManager singleton by reflection; renaming that field
        // makes this helper throw NoSuchFieldException.
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(HttpManager.getInstance(app))).dispatcher();
        // Running plus queued counts every call the dispatcher has taken and not yet finished.
        return calls.runningCallsCount() + calls.queuedCallsCount();
    }

    private void wipeLocalData() throws Exception {
        Field session = LampDataHelper.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        // The session is dropped before the file is deleted, and the tests then expect the hub to
        // rebuild the catalogue and altar from the server, as on a new device.
        session.set(null, null);
        app.deleteDatabase("qifutai.db");
    }

    private MainActivity buildHub(Intent open) {
        // setup takes the activity through create, start and resume; the controller is kept so
        // tearDown can destroy it.
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class, open).setup();
        hubs.add(hub);
        return hub.get();
    }

    private MainActivity openHub() throws Exception {
        assertTrue(PluginController.openPlugin(app, "oms.mmc.fortunetelling.pray.qifutai"));
        Intent open = shadowOf(app).getNextStartedActivity();
        final MainActivity hub = buildHub(open);
        ShadowLooper.idleMainLooper(); // the load starts (handler 2)
        // Returns only once isLoading is false, so callers see the synced userGods.
        await(() -> !hub.isLoading);
        return hub;
    }

    private static String shown(Activity hub) {
        // The hub's summary line, for example 财神 · 连续祈福0天, or the empty-altar string once no god
        // is left.
        return ((TextView) hub.findViewById(R.id.qifu_main_gods)).getText().toString();
    }

    /** The altar page shown (the pager's current one). */
    private static Fragment altarPage(MainActivity hub) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            // Matches the MainQifuFragment whose position argument equals the pager's current
            // item, since pages for other positions can be held too.
            if (f instanceof MainQifuFragment && f.getArguments().getInt("position") == hub.viewPager.getCurrentItem()) {
                return f;
            }
        }
        return null;
    }

    private void inviteFirstGod(Intent intent) throws Exception {
        inviteGod(intent, R.id.qifu_god_item_1);
    }

    private void inviteGod(Intent intent, int item) throws Exception {
        // The Intent is either the one the hub started or a plain one, so gods can also be invited
        // while no hub is open.
        final GodListActivity list = Robolectric.buildActivity(GodListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment page = list.getSupportFragmentManager().getFragments().get(0);
        ListView gods = (ListView) page.getView().findViewById(R.id.qifutai_gods_listview);
        // item picks the cell within row 0, qifu_god_item_1 for 财神 and qifu_god_item_2 for 文昌帝君.
        gods.getAdapter().getView(0, null, gods).findViewById(item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qifu_god_dialog_invite).performClick();
        // Done once the list activity is finishing; the caller hands the result to a hub or
        // reopens one.
        await(list::isFinishing);
    }

    @Test
    public void invitingFromTheHubPutsTheGodOnIt() throws Exception {
        MainActivity hub = openHub();
        // A fresh hub over an empty local store starts with no gods.
        assertEquals(0, hub.userGods.size());
        hub.findViewById(R.id.qifu_main_invite).performClick();
        Intent invite = shadowOf(hub).getNextStartedActivity();
        assertEquals(GodListActivity.class.getName(), invite.getComponent().getClassName());
        inviteFirstGod(invite);
        // userGods is checked right after receiveResult with no await, so the hub must take in the
        // new god at once on RESULT_OK.
        shadowOf(hub).receiveResult(invite, Activity.RESULT_OK, null);
        assertEquals(1, hub.userGods.size());
        assertEquals("财神 · 连续祈福0天", shown(hub));
        ShadowLooper.idleMainLooper();
        Fragment altar = altarPage(hub);
        altar.getView().findViewById(R.id.qifu_daxian1).performClick(); // the god, not the guest page
        // The dialog is recognised by holding the send-off button; a null would mean some other
        // dialog opened.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lingji_qifutai_xian_bye) != null);
    }

    @Test
    public void theFirstOpeningShowsTheGuideOnceAndLoadsThroughTheHandlerForWhoIsSignedIn() throws Exception {
        MainActivity hub = openHub();
        // userId 0 is the guest, since no account has been signed in yet.
        assertEquals(0, hub.userId);
        assertTrue(LampDataHelper.getGongPings(app, 1).size() > 0);
        assertTrue((Long) SpUtils.get(app, "QIFUTAI_LAST_CHECK_BASE_DATA", 0L) > 0); // handler 3/4
        // The guide is searched among all shown dialogs rather than taken as the latest, because
        // others can be shown after it.
        android.app.Dialog guide = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.lingji_qifutai_firstguide_ok) != null).findFirst().get();
        guide.findViewById(R.id.lingji_qifutai_firstguide_ok).performClick();
        assertTrue(!guide.isShowing());
        inviteFirstGod(new Intent(app, GodListActivity.class));
        // Calls the hub's refresh listener directly with the invite request code, in place of
        // handing back an activity result.
        hub.refreshListener.onRefresh(MainActivity.REQUEST_INVITE);
        await(() -> hub.userGods.size() == 1); // the guest's altar
        // The dialog count before signing in, so the final check looks only at dialogs shown by
        // the second opening.
        int dialogs = ShadowDialog.getShownDialogs().size();
        signIn();
        // Signing in alone must make the hub reload under the new user id.
        await(() -> hub.userId != 0 && !hub.isLoading);
        assertEquals(0, hub.userGods.size()); // the signed-in user's altar is empty
        assertEquals(UserManager.getInstance().getUserInfo().getId(), hub.userId);
        hub.finish();
        openHub();
        // Skipping the dialogs counted earlier checks that the reopened hub showed no new guide.
        assertTrue(ShadowDialog.getShownDialogs().stream().skip(dialogs)
                .noneMatch(d -> d.findViewById(R.id.lingji_qifutai_firstguide_ok) != null));
    }

    @Test
    public void theLoadingDialogSendsTheLoadBehindAndBackAsksBeforeStoppingIt() throws Exception {
        // The server's private store object is fetched by reflection so this test can hold its
        // monitor while the dialogs are checked.
        Field storeField = StandInServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        assertTrue(PluginController.openPlugin(app, "oms.mmc.fortunetelling.pray.qifutai"));
        Intent open = shadowOf(app).getNextStartedActivity();
        MainActivity hub;
        synchronized (store) { // the server answers nothing meanwhile
            hub = buildHub(open);
            ShadowLooper.idleMainLooper();
            assertTrue(hub.isLoading && hub.loadingDialog.isShowing());
            // Back during a load must show the exit dialog instead of finishing.
            hub.onBackPressed();
            assertTrue(hub.exitDialog.isShowing() && !hub.isFinishing());
            hub.exitDialog.findViewById(R.id.qifu_tip_button2).performClick(); // 继续等待
            ShadowLooper.idleMainLooper();
            assertTrue(hub.isLoading && !hub.exitDialog.isShowing());
            hub.loadingDialog.findViewById(R.id.lingji_qifutaidata_tip_button).performClick(); // 后台同步
            assertTrue(!hub.loadingDialog.isShowing() && hub.hasConfirmed);
            assertEquals(hub.getString(R.string.lingji_wait_in_background), ShadowToast.getTextOfLatestToast());
        }
        // Leaving the synchronized block lets the server answer, so the first load can end.
        await(() -> !hub.isLoading);
        synchronized (store) {
            // Sent straight to the hub's handler with what 2, the same message openHub notes for
            // the first load, this time with arg1 set to 1.
            hub.handler.obtainMessage(2, 1, 0).sendToTarget(); // a reload: sent behind, no loading dialog
            ShadowLooper.idleMainLooper();
            assertTrue(hub.isLoading && !hub.loadingDialog.isShowing());
            hub.onBackPressed();
            hub.exitDialog.findViewById(R.id.qifu_tip_button1).performClick(); // 停止同步
            ShadowLooper.idleMainLooper();
            // isLoading clears while the server is still held, so stopping ended the load without
            // any answer.
            assertTrue(!hub.isLoading && !hub.exitDialog.isShowing());
        }
        // With nothing loading, back finishes the hub at once.
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theHubSyncsTheUsersAltarFromTheServer() throws Exception {
        // A hub is opened and finished first; the god is then invited without a hub open.
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        wipeLocalData(); // a new device: only the server knows the catalogue and the altar
        MainActivity hub = openHub();
        assertEquals(1, hub.userGods.size());
        // godid 2 is 财神, the first cell of the first row.
        assertEquals(2, hub.userGods.get(0).getGodid());
        assertEquals("财神 · 连续祈福0天", shown(hub));
    }

    @Test
    public void prayingExtendsTheStreakOnceADay() throws Exception {
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        MainActivity hub = openHub();
        // signing is awaited down to 0 before and after every tap, so each prayer's request has
        // finished before the next check.
        await(() -> hub.signing == 0);
        hub.findViewById(R.id.qifu_main_pray).performClick();
        await(() -> hub.signing == 0);
        assertEquals(1, hub.userGods.get(0).getContinue_days());
        assertEquals("财神 · 连续祈福1天", shown(hub));
        // Praying alone leaves the GongFengDao table empty.
        assertEquals(0, LampDataHelper.getDaoSession().getGongFengDao().count());
        hub.findViewById(R.id.qifu_main_pray).performClick(); // the server refuses a second one today
        await(() -> hub.signing == 0);
        assertEquals("财神 · 连续祈福1天", shown(hub));
        // Checked in the local store too, so the refused second prayer did not raise the saved
        // days.
        assertEquals(1, LampDataHelper.getUserGod(app, hub.userGods.get(0).getId()).getContinue_days());
    }

    @Test
    public void aGodSentOffFromTheAltarLeavesIt() throws Exception {
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        MainActivity hub = openHub();
        Fragment altar = altarPage(hub);
        altar.getView().findViewById(R.id.qifu_daxian1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lingji_qifutai_xian_bye).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qifu_tip_button2).performClick(); // 送走
        await(() -> hub.userGods.isEmpty());
        assertEquals(hub.getString(R.string.qifu_main_empty), shown(hub));
        // The wipe makes the next hub take its altar from the server, showing that the send-off
        // reached the server.
        wipeLocalData();
        assertEquals(0, openHub().userGods.size()); // the server's altar is empty too
    }

    /** The server's streak for the user's first god: {@code days} in a row up to yesterday; the hub takes it. */
    private void setStreak(MainActivity hub, int days) throws Exception {
        Field store = StandInServer.class.getDeclaredField("store");
        store.setAccessible(true);
        // The server's JSON is edited under its monitor so no request sees a half-changed god.
        synchronized (store.get(server)) {
            JsonObject altars = ((JsonObject) store.get(server)).getAsJsonObject("qifutai_altars");
            // The altars are keyed by the hub's userId as a string; element 0 is the first god.
            JsonObject god = altars.getAsJsonArray(String.valueOf(hub.userId)).get(0).getAsJsonObject();
            god.addProperty("continue_days", days);
            // pray_day is yesterday, so a prayer today counts as the next day: setting 17 makes
            // today's prayer day 18.
            god.addProperty("pray_day", java.time.LocalDate.now().minusDays(1).toString());
        }
        // A refresh with code 0 pulls the edited altar; the await below waits until the local
        // continue_days equals days.
        hub.refreshListener.onRefresh(0);
        await(() -> LampDataHelper.getUserGod(app, hub.userGods.get(0).getId()).getContinue_days() == days);
        ShadowLooper.idleMainLooper();
    }

    private QiFuDayDialog prayAtTheFirstGod(MainActivity hub) throws Exception {
        // Page 0 is selected so the prayer goes to the first god in userGods.
        hub.viewPager.setCurrentItem(0);
        hub.findViewById(R.id.qifu_main_pray).performClick();
        // Waits for a QiFuDayDialog that is showing, since some other dialog can be the latest
        // right after the tap.
        await(() -> ShadowDialog.getLatestDialog() instanceof QiFuDayDialog && ShadowDialog.getLatestDialog().isShowing());
        return (QiFuDayDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void thePrayersDialogShowsTheStreakAndAFulfilledWishIsReturnedThenWishedAnew() throws Exception {
        // Signed in first, so that after the later wipe the finished wish can still be read back
        // from the server.
        signIn();
        openHub().finish();
        inviteGod(new Intent(app, GodListActivity.class), R.id.qifu_god_item_1); // 财神
        inviteGod(new Intent(app, GodListActivity.class), R.id.qifu_god_item_2); // 文昌帝君
        MainActivity hub = openHub();
        assertEquals(2, hub.userGods.size());
        hub.findViewById(R.id.qifu_main_wish).performClick();
        Activity maker = Robolectric.buildActivity(MakeWishActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) maker.findViewById(R.id.qifu_wish_content)).setText("家人平安");
        maker.findViewById(R.id.qifu_wish_submit).performClick();
        await(maker::isFinishing);

        QiFuDayDialog day = prayAtTheFirstGod(hub); // the first day
        await(() -> text(day, R.id.lingji_qifutai_qifuday_dialog_text3).length() > 0);
        // Progress 1 on a 1-day streak; the text says 6 days remain, so the light goes on at day 1
        // + 6 = 7.
        assertEquals(1, ((QiFuRoundProgressBar) day.findViewById(R.id.lingji_qifutai_progress)).getProgress());
        assertEquals("财神1天受你祈福，还差6天点亮神光，助力2积分。", text(day, R.id.lingji_qifutai_qifuday_dialog_text2));
        assertEquals(hub.getString(R.string.qifu_biggift_finish_god_other, "财神"), text(day, R.id.lingji_qifutai_qifuday_dialog_text3));
        // The hub's score shows the +2 named in the dialog text.
        assertEquals("+2", hub.scoreText.getText().toString());
        assertEquals("祈福进度", text(day, R.id.lingji_qifutai_qifuday_dialog_button1)); // 文昌帝君 came today
        day.dismiss();

        // 17 days up to yesterday make today's prayer the 18th, the day the test expects the wish
        // to be fulfilled.
        setStreak(hub, 17);
        QiFuDayDialog fulfilled = prayAtTheFirstGod(hub); // the 18th day: the wish is fulfilled
        assertEquals("还愿", text(fulfilled, R.id.lingji_qifutai_qifuday_dialog_button1));
        fulfilled.findViewById(R.id.lingji_qifutai_qifuday_dialog_button1).performClick();
        Intent votive = shadowOf(hub).getNextStartedActivity();
        assertEquals(HuanYuanAtivity.class.getName(), votive.getComponent().getClassName());
        Activity huanyuan = Robolectric.buildActivity(HuanYuanAtivity.class, votive).setup().get();
        huanyuan.findViewById(R.id.qifu_huanyuan_submit).performClick();
        await(huanyuan::isFinishing);
        // The result code HuanYuanAtivity set is handed to the hub as it came.
        shadowOf(hub).receiveResult(votive, shadowOf(huanyuan).getResultCode(), null);
        long first = hub.userGods.get(0).getId();
        assertEquals(1, LampDataHelper.getUserGod(app, first).getIs_complete());
        assertEquals("家人平安", LampDataHelper.getDaoSession().getCompleteWishDao().loadAll().get(0).getContent());

        // 18 days up to yesterday, so a prayer can be made again today after the 18th-day one.
        setStreak(hub, 18);
        QiFuDayDialog next = prayAtTheFirstGod(hub); // a fulfilled wish offers a new one
        assertEquals("重新许愿", text(next, R.id.lingji_qifutai_qifuday_dialog_button1));
        next.findViewById(R.id.lingji_qifutai_qifuday_dialog_button1).performClick();
        Intent again = shadowOf(hub).getNextStartedActivity();
        Activity rewish = Robolectric.buildActivity(ReWishActivity.class, again).setup().get();
        ((EditText) rewish.findViewById(R.id.qifu_wish_content)).setText("身体健康");
        rewish.findViewById(R.id.qifu_wish_submit).performClick();
        await(rewish::isFinishing);
        shadowOf(hub).receiveResult(again, shadowOf(rewish).getResultCode(), null);
        await(() -> LampDataHelper.getUserGod(app, first).getIs_complete() == 0);
        // A wish id above 1 shows the re-wish created another wish instead of reopening the first.
        assertTrue(LampDataHelper.getUserGod(app, first).getWishid() > 1);
        assertEquals("家人平安", finishedWishes(new Intent(app, WishProgressActivity.class)));
        wipeLocalData(); // another device: the finished wish comes from the server's wish pages
        assertEquals("家人平安", finishedWishes(new Intent(app, WishProgressActivity.class)));
    }

    @Test
    public void theFinishedWishesListEachFulfilledWishOnceWhateverOrderItsPagesAnswerIn() throws Exception {
        signIn();
        long user = UserManager.getInstance().getUserInfo().getId();
        openHub().finish();
        inviteGod(new Intent(app, GodListActivity.class), R.id.qifu_god_item_1);
        inviteGod(new Intent(app, GodListActivity.class), R.id.qifu_god_item_2);
        MainActivity hub = openHub();
        List<Integer> wishes = new ArrayList<>();
        List<String> both = new ArrayList<>();
        // One wish per god is posted straight to the server, named 心愿 plus the god id, and the
        // returned ids are kept in userGods order.
        for (UserGod god : hub.userGods) {
            both.add("心愿" + god.getGodid());
            wishes.add(wish(user, god, both.get(both.size() - 1)).getInt("id"));
        }
        // Sorted because settledFinishedWishes sorts what it returns.
        Collections.sort(both);
        // Nothing is fulfilled yet, so the list is empty and the no-record view must show.
        assertEquals("[]", settledFinishedWishes().toString());
        for (int i = 0; i < 2; i++) { // 还愿 both: each is kept on the device too
            UserGod god = hub.userGods.get(i);
            // The extras name the altar entry, its god and the wish posted for it, matched by
            // index i.
            Activity huanyuan = Robolectric.buildActivity(HuanYuanAtivity.class, new Intent(app, HuanYuanAtivity.class)
                    .putExtra("usergodId", god.getId()).putExtra("godId", god.getGodid()).putExtra("wishId", wishes.get(i))).setup().get();
            huanyuan.findViewById(R.id.qifu_huanyuan_submit).performClick();
            await(huanyuan::isFinishing);
        }
        wish(user, hub.userGods.get(0), "重新许愿"); // the server's pages of 2: [new, second], [first]
        // Five rounds, each with a new progress activity, so each must list both wishes exactly
        // once whatever order the pages come back in.
        for (int i = 0; i < 5; i++) {
            assertEquals(both, settledFinishedWishes());
        }
    }

    private JSONObject wish(long user, UserGod god, String content) throws Exception {
        return post("pray.example/api/v3/wish", new FormBody.Builder().add("userid", String.valueOf(user))
                .add("usergodid", String.valueOf(god.getId())).add("content", content).build()).getJSONObject("content");
    }

    /** The contents 已还愿的心愿 lists (sorted) once all its pages have answered; none shows 还没有已还愿的心愿. */
    private List<String> settledFinishedWishes() throws Exception {
        Activity progress = Robolectric.buildActivity(WishProgressActivity.class, new Intent(app, WishProgressActivity.class)).setup().get();
        ListView finished = (ListView) progress.findViewById(R.id.qifu_progress_list);
        // The last adapter position is the load-more footer; its view is built once and kept so it
        // can be clicked and its visibility watched.
        View footer = finished.getAdapter().getView(finished.getCount() - 1, null, finished);
        footer.performClick(); // 点击加载更多 tapped while the first page is on its way
        await(() -> {
            // While any call is in flight the condition is false, and await idles and tries again.
            if (callsOnTheWay() > 0) {
                return false;
            }
            ShadowLooper.idleMainLooper(); // the answers that came
            // Counted again after idling, since handling an answer can start another call.
            if (callsOnTheWay() == 0 && footer.getVisibility() == View.VISIBLE) {
                footer.performClick(); // the next page, until one comes empty
            }
            // Done only when no call is in flight and the footer is gone.
            return callsOnTheWay() == 0 && footer.getVisibility() == View.GONE;
        });
        List<String> contents = new ArrayList<>();
        // Stops one short of the count to leave out the footer row.
        for (int i = 0; i < finished.getCount() - 1; i++) {
            contents.add(((CompleteWish) finished.getItemAtPosition(i)).getContent());
        }
        Collections.sort(contents);
        boolean none = progress.findViewById(R.id.qifu_progress_norecord).getVisibility() == View.VISIBLE;
        // An empty list must come with the no-record view visible and showing the no-record text;
        // a non-empty list must not have both.
        assertEquals(contents.isEmpty(), none && progress.getString(R.string.qifu_wish_nocomplete_record)
                .equals(((TextView) progress.findViewById(R.id.qifu_no_record)).getText().toString()));
        return contents;
    }

    /** The first of the finished wishes that 心愿进度 lists (WishCompletedFragment). */
    private static String finishedWishes(Intent intent) throws Exception {
        Activity progress = Robolectric.buildActivity(WishProgressActivity.class, intent).setup().get();
        ListView finished = (ListView) progress.findViewById(R.id.qifu_progress_list);
        // The type is checked as well as the count, so a count made up only of the footer row does
        // not end the wait.
        await(() -> finished.getCount() > 0 && finished.getItemAtPosition(0) instanceof CompleteWish);
        return ((CompleteWish) finished.getItemAtPosition(0)).getContent();
    }

    private void signIn() throws Exception {
        String name = "qifu@example.cn", password = PasswordEncoder.encode("secret");
        // Joins the account on the server, then saves it locally and refreshes until getUserInfo
        // is non-null.
        post("api.example/v2/MemberLogin_join", new FormBody.Builder().add("type", "2")
                .add("username", name).add("password", password).build());
        UserManager.getInstance().saveAccount(name, password);
        UserManager.getInstance().refresh();
        await(() -> UserManager.getInstance().getUserInfo() != null);
    }

    private void setScore(int score) throws Exception {
        Field store = StandInServer.class.getDeclaredField("store");
        store.setAccessible(true);
        synchronized (store.get(server)) {
            // Every user in the store gets the score, not only the signed-in one.
            for (JsonElement u : ((JsonObject) store.get(server)).getAsJsonArray("users")) {
                u.getAsJsonObject().addProperty("score", score);
            }
        }
        UserManager.getInstance().refresh();
        // The wait ends when the local user info, read through getSocre, shows the new score.
        await(() -> UserManager.getInstance().getUserInfo().getSocre() == score);
    }

    @Test
    public void aPricedOfferingOnTheAltarCostsPointsAndIsRefusedWithout() throws Exception {
        signIn();
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        MainActivity hub = openHub();
        Runnable offerPeony = () -> { // 百合 (free), 牡丹 (20 points)
            hub.findViewById(R.id.qifu_main_offer).performClick();
            ListView list = hub.offerDialog.listView;
            // iv2 in row 0 is the second offering, the 20-point peony.
            list.getAdapter().getView(0, null, list).findViewById(R.id.lingji_qifutai_gongping_iv2).performClick();
        };
        offerPeony.run();
        // Refused before any score is set, and the god's flower id stays -1.
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, LampDataHelper.getUserGod(app, hub.userGods.get(0).getId()).getFlowerId());
        setScore(30);
        offerPeony.run();
        await(() -> !hub.offerDialog.isShowing());
        // With 30 points the peony goes on the altar as flower id 2 and raises hearts to 1.
        assertEquals(2, LampDataHelper.getUserGod(app, hub.userGods.get(0).getId()).getFlowerId());
        assertEquals(1, (int) hub.userGods.get(0).getHearts());
        assertEquals("财神 · 连续祈福0天 · 供牡丹", shown(hub));
        // 30 points minus the 20-point price leaves 10.
        await(() -> UserManager.getInstance().getUserInfo().getSocre() == 10);
    }

    @Test
    public void theMallSellsAnOfferingForPointsAndRefusesWhenShort() throws Exception {
        signIn();
        setScore(30);

        MainActivity hub = openHub();
        hub.findViewById(R.id.qifu_main_mall).performClick();
        Activity mall = Robolectric.buildActivity(QifuMallActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the page sets itself up 100 ms later
        Fragment flowers = ((FragmentActivity) mall).getSupportFragmentManager().getFragments().get(0);
        ListView list = (ListView) flowers.getView().findViewById(R.id.lingji_qifutai_gongping_listview);
        Runnable buyFirst = () -> {
            list.getAdapter().getView(0, null, list).findViewById(R.id.lingji_qifutai_gongping_iv1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.lingji_qifutai_gongping_confirmBtn).performClick();
        };
        buyFirst.run(); // 牡丹, 20 points
        // The bought offering 2 must appear in the local stock while the score drops from 30 to
        // 10.
        await(() -> LampDataHelper.getUserGongPing(app, 2) != null
                && UserManager.getInstance().getUserInfo().getSocre() == 10);
        assertEquals(1, LampDataHelper.getUserGongPing(app, 2).getNums());
        // 10 points are below the 20-point price, so the second buy is refused and the stock stays
        // at 1.
        buyFirst.run();
        await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, LampDataHelper.getUserGongPing(app, 2).getNums());
    }

    @Test
    public void prayerAndAWishRaiseTheGodsFavour() throws Exception {
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        MainActivity hub = openHub();
        hub.findViewById(R.id.qifu_main_pray).performClick();
        await(() -> hub.signing == 0);
        hub.findViewById(R.id.qifu_main_hearts).performClick();
        Activity hearts = Robolectric.buildActivity(GodHeartsActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        TextView favour = (TextView) hearts.findViewById(R.id.qifu_god_heart_tv);
        // A single prayer gives favour 2.
        assertEquals("好感度：2", favour.getText().toString());
        hearts.findViewById(R.id.qifu_wish_btn).performClick();
        Intent wish = shadowOf(hearts).getNextStartedActivity();
        Activity maker = Robolectric.buildActivity(MakeWishActivity.class, wish).setup().get();
        ((EditText) maker.findViewById(R.id.qifu_wish_content)).setText("家人平安");
        maker.findViewById(R.id.qifu_wish_submit).performClick();
        await(maker::isFinishing);
        shadowOf(hearts).receiveResult(wish, shadowOf(maker).getResultCode(), null);
        // The wish adds 5 more: 2 + 5 = 7.
        assertEquals("好感度：7", favour.getText().toString());
        assertEquals("已许愿", ((TextView) hearts.findViewById(R.id.qifu_wish_btn)).getText().toString());
    }

    @Test
    public void aWishMadeIsListedAndItsProgressAdvancesWithPrayer() throws Exception {
        openHub().finish();
        inviteFirstGod(new Intent(app, GodListActivity.class));
        MainActivity hub = openHub();
        hub.findViewById(R.id.qifu_main_wish).performClick();
        Activity maker = Robolectric.buildActivity(MakeWishActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) maker.findViewById(R.id.qifu_wish_content)).setText("家人平安");
        maker.findViewById(R.id.qifu_wish_submit).performClick();
        await(maker::isFinishing);
        // Opens a new progress activity on each call, so the list is read fresh after the prayer.
        Callable<String> listed = () -> {
            hub.findViewById(R.id.qifu_main_wish).performClick();
            Activity progress = Robolectric.buildActivity(WishProgressActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
            ListView list = (ListView) progress.findViewById(R.id.qifu_xinyuan_list);
            await(() -> list.getCount() == 1);
            return list.getItemAtPosition(0).toString();
        };
        assertEquals("财神：家人平安 · 已祈福0天", listed.call());
        hub.findViewById(R.id.qifu_main_pray).performClick();
        await(() -> hub.signing == 0);
        // The day count follows the prayer: 0 before it, 1 after.
        assertEquals("财神：家人平安 · 已祈福1天", listed.call());
    }

    private JSONObject post(String path, FormBody form) throws Exception {
        // path goes after the origin and a slash; the reply body must parse as a JSON object.
        Request request = new Request.Builder().url(server.origin() + "/" + path).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // A 30 s wall-clock deadline; on timeout assertTrue fails the test instead of returning.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
