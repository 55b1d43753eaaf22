/*
 * Exercises UserScoreActivity for a user who is registered on the server and signed in on the
 * device. The charge tab buys the first offer through the pay screen. Tests then check the score
 * after an unpaid and after a paid answer, that a second resume credits nothing more, that the
 * points tab of 我的订单 lists the order once, and the task tab's texts. Setup registers the account
 * by HTTP POST, saves matching account data and builds the activity held in controller.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.StandInAlipay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.UserOrderAcitvity;
import oms.mmc.fortunetelling.corelibrary.activity.UserScoreActivity;
import oms.mmc.fortunetelling.corelibrary.fragment.order.OrderExchangeFragment;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import standin.server.StandInServer;

/** 积分: buying points through the pay screen, and the tasks tab. */
@RunWith(RobolectricTestRunner.class)
public class UserScoreTest {
    private StandInServer server;
    /**
     * Built once in start and shared by tab, buyAndComeBack and the tests, so every test works on
     * the same UserScoreActivity.
     */
    private ActivityController<UserScoreActivity> controller;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
        // An account at the stand-in (the first one gets id 1001), signed in on the device.
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin()
                + "/api.example/v2/MemberLogin_join").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("type=2&username=a%40b.cn&password=e14fcd72fc01736928c70c08a0328de5"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the answer, so the account
        // exists on the server before the device account and the activity are set up.
        assertEquals(200, c.getResponseCode());
        UserManager.getInstance().saveAccount("a@b.cn", "e14fcd72fc01736928c70c08a0328de5");
        UserManager.getInstance().saveUserInfo("{\"id\":1001,\"username\":\"a@b.cn\",\"score\":0}");
        // The activity is built visible and the looper is idled, so its tabs exist when tab looks
        // them up.
        controller = Robolectric.buildActivity(UserScoreActivity.class).setup().visible();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        StandInAlipay.setPaid(false);
        System.clearProperty("lingji.api.origin");
        server.stop();
    }

    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Buys the first offer (60 points) with the first channel of the pay screen, then comes back. */
    private ScoreChargeFragment buyAndComeBack() throws Exception {
        ScoreChargeFragment charge = tab(ScoreChargeFragment.class);
        ((View) charge.userScoreTv.getParent()).findViewById(R.id.lingji_go_pay_btn).performClick();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class,
                shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup().get();
        PayScreenDriver.payWithFirstChannel(pay);
        // No result from the pay screen is handed back; coming back is modelled only by this pause
        // and resume, after which the fragment is expected to check the order itself.
        controller.pause().resume();
        return charge;
    }

    @Test
    public void buyingPointsUnpaidCreditsNothing() throws Exception {
        ScoreChargeFragment charge = buyAndComeBack();
        // Forty rounds of 25 ms looper time and 25 ms sleep give about 1 s for a credit to appear
        // before the score is asserted to still be 0.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertEquals(0, charge.userScore);
        assertEquals(charge.getString(R.string.lingji_user_score) + 0, charge.userScoreTv.getText().toString());
    }

    @Test
    public void paidPointsAreCreditedOnce() throws Exception {
        StandInAlipay.setPaid(true);
        final ScoreChargeFragment charge = buyAndComeBack();
        // Starting from score 0, the first offer of 60 points should bring the field to exactly
        // 60.
        await(() -> charge.userScore == 60);
        assertEquals(charge.getString(R.string.lingji_user_score) + 60, charge.userScoreTv.getText().toString());
        // Coming back again: the order is delivered, nothing more is credited.
        controller.pause().resume();
        // Waits until the saved user info (getSocre) also reads 60, then idles 20 more rounds so
        // any second credit from this resume has time to show.
        await(() -> UserManager.getInstance().getUserInfo().getSocre() == 60);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertEquals(60, charge.userScore);

        // 我的订单's 积分兑换 tab lists the order once
        UserOrderAcitvity orders = Robolectric.buildActivity(UserOrderAcitvity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.lingji_common_viewpager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderExchangeFragment) {
                ListView list = (ListView) f.getView().findViewById(R.id.lingji_order_listview);
                assertEquals(1, list.getAdapter().getCount());
                View row = list.getAdapter().getView(0, null, list);
                assertEquals("充值60积分", ((TextView) row.findViewById(R.id.lingji_order_title)).getText().toString());
                assertEquals("60积分", ((TextView) row.findViewById(R.id.lingji_order_price)).getText().toString());
                return;
            }
        }
        throw new AssertionError("no 积分兑换 tab");
    }

    @Test
    public void tasksTabListsTheTasks() {
        ((ViewPager) controller.get().findViewById(R.id.lingji_common_viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        tab(ScoreStateFragment.class);
        UserScoreActivity a = controller.get();
        // Row i shows title i + 1, so the array's first title is not checked here;
        // qifu_task_status1 holds titles[1].
        String[] titles = a.getResources().getStringArray(R.array.lingji_score_task_title);
        int[] rows = {R.id.qifu_task_status1, R.id.qifu_task_status2, R.id.qifu_task_status3, R.id.qifu_task_status4};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(titles[i + 1], ((TextView) a.findViewById(rows[i])).getText().toString());
        }
        // Today's sign-in is still to do; the profile task is not done for an empty profile.
        assertEquals(a.getString(R.string.lingji_score_task_not_done),
                ((TextView) a.findViewById(R.id.qifu_btn_1)).getText().toString());
        // The expected progress is 0 of 1 for a profile saved with only id, username and score.
        assertEquals("0/1", ((TextView) a.findViewById(R.id.qifu_task_desc33)).getText().toString());
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of 25 ms idle and 25 ms sleep, so a condition never met fails after
        // about 5 s of sleeping.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }
}
