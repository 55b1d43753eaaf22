package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.StandInAlipay;
import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import standin.server.StandInServer;

/** 事业分析 stays behind its pay panel until bought (with the required 排盘 package) from its item dialog. */
@RunWith(RobolectricTestRunner.class)
public class PaidPageTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
    }

    @After
    public void tearDown() {
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** Opens the 事业分析 item dialog and buys it. */
    private static void buy(ShiyeFenxiActivity host) throws Exception {
        host.findViewById(R.id.fufei_lock_btn).performClick();
        payItem(host);
    }

    /** Ticks the shown item dialog's own item (after the package), confirms it and answers the pay screen. */
    static void payItem(Activity host) throws Exception {
        payItem(host, "176");
    }

    /** As {@link #payItem(Activity)}, where the pay screen shows {@code price}. */
    static void payItem(Activity host, String price) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the package is ticked and required; tick 事业分析 (the next option)
        ((ViewGroup) dialog.findViewById(R.id.eightcharacters_pay_options)).getChildAt(1).performClick();
        dialog.findViewById(R.id.eightcharacters_pay_button).performClick();
        ShadowActivity.IntentForResult toBridge = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PayRequestActivity.class.getName(), toBridge.intent.getComponent().getClassName());
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        String[] shown = PayScreenDriver.payWithFirstChannel(pay);
        assertTrue(shown[1], shown[1].contains(price));
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(host).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageIsLockedUntilPaid() throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1990, Calendar.MAY, 12, 8, 0);
        PersonMap person = PersonMap.newInstance("张三", 1, birth.getTimeInMillis(), 0, "EightCharacters");
        PersonManager.addPerson(RuntimeEnvironment.getApplication(), person);
        CacheWriter.save(RuntimeEnvironment.getApplication(), person.getID());
        ShiyeFenxiActivity page = Robolectric.buildActivity(ShiyeFenxiActivity.class).setup().get();
        View panel = page.findViewById(R.id.fufei_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        buy(page);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(BaziPayHelper.buildPersonPurchase(person).isBuyShiyeFenxi());

        StandInAlipay.setPaid(true);
        buy(page);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.eightcharacters_page_content).getVisibility());
        PersonState state = BaziPayHelper.buildPersonPurchase(person);
        assertTrue(state.isBuyShiyeFenxi() && state.isPaid());
        assertFalse(state.isBuyJiankangFenxi());
    }
}
