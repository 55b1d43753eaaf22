/*
 * Tests a purchase as the calling activity sees it. PayIntentParams.launch starts MMCPayActivity
 * for a result, and the test builds that activity from the recorded Intent. It waits for the
 * fragment to show the order from the StandInServer, picks a channel, pays and backs out. The
 * result Intent then goes to PayVersionManager.handleActivityResult, and an Outcome callback
 * records what the caller hears. Each test has its own server, whose origin is published through
 * the ApiOrigin system property and cleared in tearDown together with StandInAlipay's paid flag.
 * buy() also keeps the shown and returned order numbers in fields for the assertions.
 */
package oms.mmc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alipay.sdk.app.StandInAlipay;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.web.PayVersionManager;
import standin.server.StandInServer;

/**
 * A purchase as a job starts it (PayIntentParams.launch) and hears it (PayVersionManager): the
 * pay screen shows the product from the stand-in backend, and the first channel (Alipay) answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MMCPayActivityTest {
    /**
     * Started in setUp on port 0, so a free port is chosen; its origin is what ApiOrigin.PROPERTY
     * points at.
     */
    private StandInServer server;

    /** What the job was told. */
    static final class Outcome implements PayResultCallback {
        String paid;
        boolean failed;

        @Override
        public void onPaySuccess(String type) {
            // Keeps the type string reported on success; the paid test expects the product id
            // here.
            paid = type;
        }

        @Override
        public void onPayFailed() {
            failed = true;
        }

        @Override
        public void onPayCancel() {
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Set before any screen is built, so the pay code's requests go to this server.
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
    }

    @After
    public void tearDown() {
        // Resets the paid flag, which is static and shared, so a test that set it does not make
        // the next test pay.
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and running the main looper between checks (about 5
     * s). It then checks once more, so a timeout fails with the message "timed out".
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.call());
    }

    /** The order number the pay screen showed, and the one it handed back. */
    private String shownOrder;
    private String returnedOrder;

    /** Runs one purchase of "灵签福袋" at 9.9 and returns what the job was told. */
    private Outcome buy() throws Exception {
        return buy(null);
    }

    /** The same through the channel of {@code type} ("4" Google Play), else the first one. */
    private Outcome buy(String type) throws Exception {
        Activity job = Robolectric.buildActivity(Activity.class).setup().get();
        PayIntentParams params = new PayIntentParams();
        params.productId = "fortunebag_1";
        params.productName = "灵签福袋";
        params.price = 9.9f;
        // GM pay is enabled only when a channel type is asked for.
        params.enableGMPay = type != null;
        params.serviceContent = new MMCPayController.ServiceContent(1, "{}");
        PayIntentParams.launch(job, params);
        // The launch is recorded rather than performed; its Intent is what the pay activity is
        // built from.
        ShadowActivity.IntentForResult started = shadowOf(job).getNextStartedActivityForResult();

        final MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, started.intent).setup().get();
        final MMCPayFragment f = pay.fragment;
        // The order number only appears once the backend has answered, so the test waits for
        // proNumView to be filled before reading the product texts.
        await(() -> f.proNumView != null && f.proNumView.getText().length() > 0);
        shownOrder = f.proNumView.getText().toString();
        assertEquals("灵签福袋", ((TextView) f.proNameView).getText().toString());
        assertEquals("9.9", f.proMoneyView.getText().toString());
        // Clicks every row whose type equals the requested one. When type is null, no row with a
        // set type matches, and the first channel stays selected.
        for (int i = 0; i < f.payParamsList.size(); i++) {
            if (f.payParamsList.get(i).type.equals(type)) {
                f.choiceListView.performItemClick(null, i, i);
            }
        }

        f.payButton.performClick();
        // Waits until payState is neither 1004 nor 1000, which the test takes as the pay attempt
        // having answered.
        await(() -> f.payState != 1004 && f.payState != 1000);
        // Backing out sets the activity's result, which is read through its shadow below.
        pay.onBackPressed();
        // The manager is built on the calling activity and given the Outcome before the result is
        // handed to it, so the callback is in place when handleActivityResult reports.
        PayVersionManager manager = new PayVersionManager(job);
        Outcome outcome = new Outcome();
        manager.setPayCallback(outcome);
        Intent data = shadowOf(pay).getResultIntent();
        // The order number comes back inside the PayIntentParams parcelled under this extra key.
        returnedOrder = ((PayIntentParams) data.getParcelableExtra("com_velviria_pay_intent_params")).orderSn;
        PayVersionManager.handleActivityResult(shadowOf(pay).getResultCode(), data, manager);
        return outcome;
    }

    @Test
    public void aPayScreenWithoutAProductClosesWithoutACrash() {
        Activity job = Robolectric.buildActivity(Activity.class).setup().get();
        PayIntentParams params = new PayIntentParams();
        params.productName = "灵签福袋";
        params.serviceContent = new MMCPayController.ServiceContent(1, "{}");
        PayIntentParams.launch(job, params);
        Intent started = shadowOf(job).getNextStartedActivityForResult().intent;
        // productId is left unset. The activity is set up and destroyed, and the test asserts only
        // that it is finishing and that nothing threw.
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, started).setup().destroy().get();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void unpaidChannelLeavesJobLocked() throws Exception {
        Outcome outcome = buy();
        assertTrue(outcome.failed);
        assertNull(outcome.paid);
    }

    @Test
    public void paidChannelConfirmedByBackendUnlocksJob() throws Exception {
        StandInAlipay.setPaid(true);
        Outcome outcome = buy();
        // Success reports the product id fortunebag_1 as its type.
        assertEquals("fortunebag_1", outcome.paid);
        // the order shown is the one paid at the backend and handed back (and so recorded)
        assertEquals(shownOrder, returnedOrder);
        // Asks the server directly, through PayScreenDriver, whether the shown order is recorded
        // as paid.
        assertTrue(PayScreenDriver.isPaidAtBackend(server.origin(), shownOrder));
    }

    @Test
    public void googlePlayAddsTheShownOrder() throws Exception {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        // Makes a package named com.android.vending appear installed to the shadow package manager
        // before buying with channel type "4".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(play);
        Outcome outcome = buy("4"); // no billing service here: the purchase fails once the order is added
        assertTrue(outcome.failed);
        // Reads the server's private store field by reflection to see the orders it received.
        Field store = StandInServer.class.getDeclaredField("store");
        store.setAccessible(true);
        String added = null;
        for (JsonElement order : ((JsonObject) store.get(server)).getAsJsonArray("pay_orders")) {
            JsonObject o = order.getAsJsonObject();
            // Keeps the order number of the last entry whose channel is gmpay. If no such entry
            // exists, added stays null and the assertion below fails.
            added = o.get("channel").getAsString().equals("gmpay") ? o.get("ordersn").getAsString() : added;
        }
        assertEquals(shownOrder, added);
    }
}
