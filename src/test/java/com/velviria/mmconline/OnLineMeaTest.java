/*
 * Exercises the online-reading hub under Robolectric against a local StandInServer whose origin
 * goes into ApiOrigin.PROPERTY for each test. Helpers open the hub as the app does, add persons
 * through the user manager and hand its result back, order a reading on its detail screen and wait
 * for the pay screen, polling with await wherever results arrive later. The tests cover the
 * fortune shown for each person, unpaid orders staying locked, restore finding nothing and then,
 * once the server confirms an order, storing the result so the reading opens in the browser,
 * single fragments after recreation, and deleting persons.
 */
package com.velviria.mmconline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velviria.base.http.ApiOrigin;
import com.velviria.mmconline.data.OnLineDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import oms.mmc.app.WebBrowserActivity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.user.PersonMap;
import standin.server.StandInServer;

/** 在线测算: the hub with its persons, a paid reading, a couple order, restoring purchases. */
@RunWith(RobolectricTestRunner.class)
public class OnLineMeaTest {
    /**
     * A new server is started in setUp and stopped in tearDown, so no test sees another's orders.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Code that reads this property is sent to the test's server; tearDown clears it again
        // before stopping the server.
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        // the person store's database outlives a test's application: start empty
        Application app = RuntimeEnvironment.getApplication();
        for (PersonMap p : oms.mmc.user.PersonManager.getPersons(app)) {
            OnLineDataStore.deletePerson(app, p.getID());
        }
        // Stored records are cleared as well, since the couple test reads the first record and
        // expects it to be its own.
        for (oms.mmc.user.RecordMap r : OnLineDataStore.getRecords(app)) {
            oms.mmc.user.UserDataHelper.deleteRecord(app, r.getRecordId());
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /**
     * Polls at most 200 times, sleeping 25 ms and idling the main looper between checks so that
     * work posted back to the UI runs; after about 5 seconds the final check fails with "timed
     * out".
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.call());
    }

    /** The hub as the app opens it (menu key "yuncheng"). */
    private static OnLineMeaActivity openHub() {
        Application app = RuntimeEnvironment.getApplication();
        // The hub is opened through the same call the app's menu uses, and the activity is built
        // from the intent that call started, so its extras match a real launch.
        PluginController.openByType(app, 1, "", "yuncheng");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(OnLineMeaActivity.class, intent).setup().get();
    }

    private static String fortuneTitle(OnLineMeaActivity hub) {
        return ((TextView) hub.findViewById(R.id.com_velviria_online_yunshi_user_name_tv)).getText().toString();
    }

    /** The four bars' scores (the bar keeps its score in field "progress"). */
    private static String bars(OnLineMeaActivity hub) throws Exception {
        java.lang.reflect.Field f = com.velviria.mmconline.view.YunShiProgressBar.class.getDeclaredField("progress");
        f.setAccessible(true);
        // The four scores are joined with spaces, so two readings of the bars compare as one
        // string.
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.com_velviria_online_yunshi_work_pb, R.id.com_velviria_online_yunshi_love_pb,
                R.id.com_velviria_online_yunshi_caiyun_pb, R.id.com_velviria_online_yunshi_health_pb}) {
            b.append(f.getInt(hub.findViewById(id))).append(' ');
        }
        return b.toString();
    }

    /** Adds a person through the user manager opened from the hub; the hub gets the manager's answer. */
    private static void addPerson(OnLineMeaActivity hub, String name) {
        // The hub starts the user manager for a result; the manager is built from that very intent
        // so it gets the same extras.
        hub.findViewById(R.id.com_velviria_online_change_user_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        OnLineUserManagerActivity manager = Robolectric.buildActivity(OnLineUserManagerActivity.class,
                started.intent).setup().get();
        ((EditText) manager.findViewById(R.id.com_velviria_online_user_name_et)).setText(name);
        manager.findViewById(R.id.com_velviria_online_user_look_btn).performClick();
        // Tapping look with a name filled in must close the manager.
        assertTrue(manager.isFinishing());
        // receiveResult passes the manager's result code and intent into the hub's
        // onActivityResult.
        shadowOf(hub).receiveResult(started.intent, shadowOf(manager).getResultCode(),
                shadowOf(manager).getResultIntent());
    }

    private static OnLineMeaActivity hubWithPerson(String name) throws Exception {
        final OnLineMeaActivity hub = openHub();
        addPerson(hub, name);
        // The title shows the new person only once that person's fortune is in, so the test polls
        // for the prefix instead of checking at once.
        await(() -> fortuneTitle(hub).startsWith(name + "的今日运势"));
        return hub;
    }

    @Test
    public void hubShowsTheFortuneOfThePersonChosenInTheUserManager() throws Exception {
        final OnLineMeaActivity hub = hubWithPerson("张三");
        // The title must end with 分, the unit of the score shown after the person's name.
        assertTrue(fortuneTitle(hub), fortuneTitle(hub).endsWith("分"));
        String first = bars(hub);

        addPerson(hub, "李四");
        await(() -> fortuneTitle(hub).startsWith("李四的今日运势"));
        // The second person is added alongside the first, so two persons are stored.
        assertEquals(2, OnLineDataStore.getPersons(hub).size());
        // The four bar scores must change too, showing the bars were refilled for the new person
        // and not only the title.
        assertNotEquals(first, bars(hub));
    }

    /** Taps the hub's 八字精批 item and orders it for the hub's person on the detail screen. */
    private static Activity orderBaziJinpi(OnLineMeaActivity hub) throws Exception {
        hub.findViewById(R.id.com_velviria_online_bazi_jinpi).performClick();
        // The item opens the detail screen for a result; its class is checked before it is built.
        Intent detailIntent = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(OnLineMeaDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final OnLineMeaDetailActivity detail = Robolectric.buildActivity(OnLineMeaDetailActivity.class,
                detailIntent).setup().get();
        final EditText name = (EditText) detail.findViewById(R.id.com_velviria_online_user_name_et);
        // The detail screen fills the name field from the hub's person some time after it is
        // built, so the test waits for that name before tapping look.
        await(() -> name.getText().toString().equals("张三"));
        detail.findViewById(R.id.com_velviria_online_user_look_btn).performClick();
        return detail;
    }

    /** Waits for the pay screen to be started; returns its intent. */
    private static Intent payScreen(Activity detail) throws Exception {
        // A one-slot array lets the lambda hand out the intent it finds, since a lambda can only
        // capture effectively final locals.
        final Intent[] pay = new Intent[1];
        await(() -> {
            // Each poll takes the next started-for-result intent and skips any that is not the pay
            // screen; a skipped intent has been taken off the list and is not seen again.
            ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(MMCPayActivity.class.getName())) {
                pay[0] = next.intent;
            }
            return pay[0] != null;
        });
        return pay[0];
    }

    @Test
    public void aReadingIsOrderedThroughThePayScreenAndStaysLockedUnpaid() throws Exception {
        OnLineMeaActivity hub = hubWithPerson("张三");
        final Activity detail = orderBaziJinpi(hub);
        payScreen(detail);
        PersonMap person = OnLineDataStore.getPersons(hub).get(0);
        // With no payment made, the person holds no result under this key; the key, trailing space
        // included, is the same one the restore test reads a result from.
        assertNull(person.getString("ONLINE_BAZI_JINPI ", null));
    }

    @Test
    public void restoreFindsNothingUnpaidThenPutsAPaidReadingBackAndItOpens() throws Exception {
        final OnLineMeaActivity hub = hubWithPerson("张三");
        Activity detail = orderBaziJinpi(hub);
        Intent pay = payScreen(detail);

        // The title bar's left button starts a restore; with no confirmed payment it must report
        // that there is no order to restore.
        hub.titleBar.getLeftButton().performClick();
        await(() -> "没有可恢复的订单".equals(ShadowToast.getTextOfLatestToast()));

        // the pay backend confirms the order that the pay screen added for this reading
        oms.mmc.pay.PayIntentParams params = pay.getParcelableExtra("com_velviria_pay_intent_params");
        // The order content is built from the pay intent's product id and service content, so the
        // order the server stores matches the one the pay screen asked for.
        String content = oms.mmc.pay.PayOrderClient.buildOrderContent(hub, "", "alipay", params.productId, "",
                params.serviceContent, "", "", 0);
        // Adding the order returns its order number, which the confirm call then marks as paid
        // with a trade number.
        String sn = post("pay.example/order/add", "content=" + java.net.URLEncoder.encode(content, "UTF-8"));
        post("pay.example/order/confirm", "ordersn=" + sn + "&channel=alipay&trade_no=T1");

        hub.titleBar.getLeftButton().performClick();
        await(() -> "已恢复购买记录".equals(ShadowToast.getTextOfLatestToast()));
        // After restore the first person holds a result address under the reading's key; only its
        // prefix is checked.
        String url = OnLineDataStore.getPersons(hub).get(0).getString("ONLINE_BAZI_JINPI ", "");
        assertTrue(url, url.startsWith("https://orders.example/forecastbazijingpibundle/result.html?order_id=OL"));

        // Ordering the same reading again must now start the web browser screen straight away.
        Activity again = orderBaziJinpi(hub);
        Intent web = shadowOf(again).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void aCoupleOrderGoesToThePayScreenAndStaysLockedUnpaid() throws Exception {
        OnLineMeaActivity hub = openHub();
        android.view.View ganqing = hub.findViewById(R.id.com_velviria_online_ganqing);
        // The couple order is reached through the second cell of the three-item row inside the
        // ganqing block.
        ganqing.findViewById(R.id.com_velviria_online_item_three_lay2).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        OnLineMeaHehunActivity hehun = Robolectric.buildActivity(OnLineMeaHehunActivity.class, intent).setup().get();
        ((EditText) hehun.findViewById(R.id.com_velviria_online_male_name_et)).setText("王五");
        ((EditText) hehun.findViewById(R.id.com_velviria_online_female_name_et)).setText("赵六");
        hehun.findViewById(R.id.com_velviria_online_hehun_btn).performClick();

        payScreen(hehun);
        // A couple order is stored as one record holding both persons, and with no payment it has
        // no result under its key.
        oms.mmc.user.RecordMap record = OnLineDataStore.getRecords(hub).get(0);
        assertEquals(2, record.getPersons().size());
        assertNull(record.getString("ONLINE_BZAI_HEHUN", null));
    }

    @Test
    public void theHubAndTheCoupleScreenKeepOneFragmentAfterARotation() {
        // recreate() tears the activity down and builds it again; afterwards the hub must hold
        // exactly one fragment, the one its fragment field points at.
        OnLineMeaActivity hub = Robolectric.buildActivity(OnLineMeaActivity.class, openHub().getIntent()).setup()
                .recreate().get();
        assertEquals(1, hub.getSupportFragmentManager().getFragments().size());
        assertTrue(hub.getSupportFragmentManager().getFragments().contains(hub.fragment));
        // The couple screen is built with no intent, and the same one-fragment rule must hold
        // after it is recreated.
        OnLineMeaHehunActivity hehun = Robolectric.buildActivity(OnLineMeaHehunActivity.class).setup().recreate().get();
        assertEquals(1, hehun.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theCurrentPersonCannotBeDeletedAnotherCan() throws Exception {
        OnLineMeaActivity hub = hubWithPerson("张三");
        addPerson(hub, "李四");
        hub.findViewById(R.id.com_velviria_online_change_user_btn).performClick();
        OnLineUserManagerActivity manager = Robolectric.buildActivity(OnLineUserManagerActivity.class,
                shadowOf(hub).getNextStartedActivityForResult().intent).setup().get();
        final android.widget.ListView list = (android.widget.ListView) manager.findViewById(R.id.com_velviria_online_user_list);
        // The manager's list fills some time after it is built, so the test waits for both persons
        // before long-pressing.
        await(() -> list.getAdapter().getCount() == 2);
        OnLineUserManagerFragment fragment = (OnLineUserManagerFragment) manager.getSupportFragmentManager()
                .findFragmentById(R.id.com_velviria_frame_container);

        // The fragment's long-click handler is called directly, without a touch, and with a null
        // view.
        fragment.onItemLongClick(list, null, 1, 1); // 李四, the current person
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so anything posted by the dialog's confirm click runs before the
        // toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("不能删除当前选中的用户", ShadowToast.getTextOfLatestToast());
        // Position 0 is the other person, which may be deleted once confirmed.
        fragment.onItemLongClick(list, null, 0, 0);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion shrinks the list to one entry, and the only person left in the store must be
        // the current one.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("李四", OnLineDataStore.getPersons(hub).get(0).getName());
    }

    /** POSTs a form to the stand-in; returns the answer's "ordersn". */
    private String post(String path, String form) throws Exception {
        // Writes the form as UTF-8 to the server under the given path and reads the whole answer.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.origin() + "/" + path)
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // HttpURLConnection's getInputStream throws on an error status of 400 or above, which
        // fails the test there.
        String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
        // optString gives an empty string when the answer's content object has no order number.
        return new org.json.JSONObject(body).getJSONObject("content").optString("ordersn");
    }
}
