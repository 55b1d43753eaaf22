/*
 * Checks renewing a lamp end to end under Robolectric. setUp starts a local server on a free port
 * and points ApiOrigin at it. It also nulls LampDataHelper's static daoSession and deletes
 * qifutai.db, so no lamp or open session carries over from another test. The test stores one lamp
 * that ends in an hour, opens the lamp host activity, finds the my-lamps fragment and calls renew
 * twice, first unpaid and then paid. renew builds each activity in the host → QiFuMainActivity →
 * PayRequestActivity → MMCPayActivity chain by hand, then hands every result back up in reverse,
 * and tearDown clears the paid flag again.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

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

import java.lang.reflect.Field;
import java.time.Duration;

import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.QiFuMingDengActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.fortunetelling.qifumingdeng.QiFuMainActivity;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import standin.server.StandInServer;

/** 明灯 (Q8): renewing a lamp about to go out keeps it as it was unpaid, and lights it 30 days more when paid. */
@RunWith(RobolectricTestRunner.class)
public class MingDengTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and origin() reports the address actually
        // bound.
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        // daoSession is private and static, so reflection is needed to clear it, and the null
        // receiver in set marks a static field.
        Field session = LampDataHelper.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        session.set(null, null);
        RuntimeEnvironment.getApplication().deleteDatabase("qifutai.db");
    }

    @After
    public void tearDown() {
        // Resets the paid flag so a later test starts on the unpaid path that the first renew
        // expects.
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** Taps the lamp (it has under 10 days left), confirms 续灯 and answers the lamp module's purchase. */
    private static void renew(QiFuMingDengActivity host, QifuMyMingDengFragment mine) throws Exception {
        // Row 0 is built straight from the adapter rather than taken from the list's children, and
        // its lamp image is clicked to open the out-of-date dialog.
        ListView list = (ListView) mine.getView().findViewById(R.id.lingji_my_qifutai_listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.lingji_mingdeng_iv1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qifu_mingdeng_out_date_confirm).performClick();
        // Each getNextStartedActivityForResult pops the intent that the previous screen launched,
        // and building the next activity from it stands in for the system starting it.
        ShadowActivity.IntentForResult toModule = shadowOf(host).getNextStartedActivityForResult();
        QiFuMainActivity module = Robolectric.buildActivity(QiFuMainActivity.class, toModule.intent).setup().get();
        ShadowActivity.IntentForResult toBridge = shadowOf(module).getNextStartedActivityForResult();
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        // The payment outcome follows StandInAlipay.setPaid: unpaid in the first renew, paid in
        // the second.
        PayScreenDriver.payWithFirstChannel(pay);
        // Results go back innermost first, pay to bridge, bridge to module, module to host, each
        // with the request intent it was started with.
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(module).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        shadowOf(host).receiveResult(toModule.intent, shadowOf(module).getResultCode(), shadowOf(module).getResultIntent());
        // Runs whatever the host's result handling posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidRenewLeavesTheLampAndPaidLightsItThirtyDaysMore() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // The end is in epoch seconds, one hour ahead: a current time of 1,000,000 s gives
        // "1003600", which is well under 10 days left.
        String end = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        // Stores the lamp under "9", the same key that getUserLamp reads back below.
        LampDataHelper.updateUserLamp(app, new UserLamp(null, "9", end, "1", null, null, null));
        QiFuMingDengActivity host = Robolectric.buildActivity(QiFuMingDengActivity.class,
                new Intent().putExtra("godId", 1)).setup().get();
        // 200 ms of main-looper time lets delayed setup finish before the attached fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        QifuMyMingDengFragment mine = null;
        // Keeps the last QifuMyMingDengFragment found; if there is none, mine stays null and renew
        // fails at getView.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof QifuMyMingDengFragment) {
                mine = (QifuMyMingDengFragment) f;
            }
        }

        renew(host, mine);
        // When unpaid, the stored end string is unchanged and the fragment holds no lamp dialog.
        assertEquals(end, LampDataHelper.getUserLamp(app, "9").getEnd_time());
        assertNull(mine.lampDialog);

        StandInAlipay.setPaid(true);
        renew(host, mine);
        // When paid, 30 × 24 × 3600 = 2,592,000 s is added to the old end, not to now: 1003600
        // becomes 3595600.
        assertEquals(Long.parseLong(end) + 30L * 24 * 3600, Long.parseLong(LampDataHelper.getUserLamp(app, "9").getEnd_time()));
        assertEquals("已点亮，还剩30天", ((TextView) mine.lampDialog.findViewById(R.id.qifu_lamp_dialog_state)).getText().toString());
    }
}
