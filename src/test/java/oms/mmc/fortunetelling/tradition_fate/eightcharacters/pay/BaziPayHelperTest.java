package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alipay.sdk.app.StandInAlipay;
import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.callback.PayResultCallback;
import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import standin.server.StandInServer;

/** 事业分析 bought from the item dialog (with the required 排盘 package): unpaid stays locked, paid unlocks. */
@RunWith(RobolectricTestRunner.class)
public class BaziPayHelperTest {
    private StandInServer server;
    private final List<String> results = new ArrayList<>();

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

    /** Opens the 事业分析 item dialog, confirms it and answers the pay screen. */
    private void buy(Activity host, BaziPayHelper helper, PersonMap person) throws Exception {
        helper.showItemDialog(host, BaziPayHelper.buildPersonPurchase(person), 0);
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
        assertTrue(shown[1], shown[1].contains("176"));
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Intent answer = shadowOf(bridge).getResultIntent();
        helper.onPayResult(toBridge.requestCode, shadowOf(bridge).getResultCode(), answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemIsLockedUntilPaid() throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1990, Calendar.MAY, 12, 8, 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonMap person = PersonMap.newInstance("张三", 1, birth.getTimeInMillis(), 0, "EightCharacters");
        PersonManager.addPerson(host, person);
        BaziPayHelper helper = new BaziPayHelper(host, new PayResultCallback() {
            public void onPaySuccess(String type) {
                results.add(type);
            }

            public void onPayFailed() {
                results.add("failed");
            }

            public void onPayCancel() {
                results.add("cancel");
            }
        });

        buy(host, helper, person);
        assertEquals("failed", results.get(0));
        assertFalse(BaziPayHelper.buildPersonPurchase(person).isBuyShiyeFenxi());
        assertFalse(FateManager.getChartArgs(host, person).isPaid());

        StandInAlipay.setPaid(true);
        buy(host, helper, person);
        assertEquals("bazipaipan_10011103", results.get(1));
        PersonState state = BaziPayHelper.buildPersonPurchase(person);
        assertTrue(state.isBuyShiyeFenxi() && state.isPaid());
        assertFalse(state.isBuyJiankangFenxi());
    }
}
