/*
 * Drives the 我的订单 screen (UserOrderAcitvity) against a fresh server per test, with a signed-in
 * buyer. An order is made by running the pay screen for one product, then the paid, unpaid or
 * points tab is opened and polled until its list fills. Lists load off the main thread, so await
 * alternates idling the main looper with real sleeps. Teardown resets the channel's paid flag,
 * settles, clears the origin and stops the server, so state does not carry into the next test.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.StandInAlipay;
import com.velviria.base.http.ApiOrigin;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.UserOrderAcitvity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.jibai.JiBaiScreensTest;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.pay.PayScreenDriver;
import standin.server.StandInServer;

/** 我的订单: orders a signed-in user made on the pay screen, in the unpaid and the paid tab; a paid one opens its module. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        // Each test starts signed in as this buyer; signedOutEveryTabOpensEmpty logs out first.
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        UserManager.getInstance().saveAccount("buyer@test.cn", "e10adc3949ba59abbe56e057f20f883e");
        UserManager.getInstance().saveUserInfo("{\"id\":1001,\"username\":\"buyer@test.cn\",\"score\":0}");
    }

    @After
    public void stop() throws Exception {
        StandInAlipay.setPaid(false);
        // settle runs while the server is still up, before the origin property is cleared.
        JiBaiScreensTest.settle();
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** One purchase of "灵签福袋" on the pay screen with its first channel (Alipay). */
    private static void buyOnPayScreen() throws Exception {
        // A plain Activity launches the pay screen so that the intent it starts for result can be
        // captured and used to build MMCPayActivity directly.
        Activity job = Robolectric.buildActivity(Activity.class).setup().get();
        PayIntentParams params = new PayIntentParams();
        params.productId = "fortunebag_1";
        params.productName = "灵签福袋";
        // 灵签福袋 is the row title the tabs are checked for; in the paid test, clicking that row must
        // start the fortune bag module's activity.
        params.price = 9.9f;
        PayIntentParams.launch(job, params);
        PayScreenDriver.payWithFirstChannel(Robolectric.buildActivity(MMCPayActivity.class,
                shadowOf(job).getNextStartedActivityForResult().intent).setup().get());
    }

    @Test
    public void signedOutEveryTabOpensEmpty() throws Exception {
        UserManager.getInstance().logout();
        UserOrderAcitvity activity = openMyOrders(2);
        // Twenty rounds advance the main looper 50 ms each and sleep 25 ms, giving background
        // loads 1 s of looper time and 0.5 s of real time before the counts are read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        ListView points = (ListView) tab(activity, OrderExchangeFragment.class).getView().findViewById(R.id.lingji_order_listview);
        assertEquals(0, points.getAdapter().getCount());
        assertEquals(0, tab(activity, OrderPayFragment.class).adapter.getCount());
    }

    private static <T extends Fragment> T tab(UserOrderAcitvity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * 我的订单 at tab {@code page}. A list loads when its tab is shown; its pull-to-refresh header
     * animates on the frozen test clock, so its moves are made instant after that.
     */
    private static UserOrderAcitvity openMyOrders(int page) {
        // setCurrentItem picks the tab to show; the tests use 0 for paid, 1 for unpaid and 2 for
        // points.
        UserOrderAcitvity activity = Robolectric.buildActivity(UserOrderAcitvity.class).setup().visible().get();
        ((ViewPager) activity.findViewById(R.id.lingji_common_viewpager)).setCurrentItem(page);
        // Only the paid and unpaid tabs get zero durations; both are looked up through tab, so
        // both fragments must exist right after setCurrentItem.
        for (PtrFrameLayout refresh : new PtrFrameLayout[]{tab(activity, OrderPayFragment.class).refreshLayout,
                tab(activity, OrdernoPayFragment.class).refreshLayout}) {
            refresh.setDurationToCloseHeader(0);
            refresh.setDurationToClose(0);
        }
        return activity;
    }

    private static String title(ListAdapter adapter, ListView list) {
        // A new row 0 is inflated with no view to reuse, so callers wait for a non-empty adapter
        // first.
        return ((TextView) adapter.getView(0, null, list).findViewById(R.id.lingji_order_title)).getText().toString();
    }

    @Test
    public void unpaidOrderShowsAndPayingItMovesIt() throws Exception {
        buyOnPayScreen();
        final OrdernoPayFragment unpaid = tab(openMyOrders(1), OrdernoPayFragment.class);
        await(() -> unpaid.noPayAdapter.getCount() > 0);
        // Awaiting only a non-empty list and then asserting exactly 1 catches a duplicated order
        // row.
        assertEquals(1, unpaid.noPayAdapter.getCount());
        assertEquals("灵签福袋", title(unpaid.noPayAdapter, unpaid.listView));

        // The flag is set before paying from the list so the channel answers paid this time; the
        // order itself was made while unpaid.
        StandInAlipay.setPaid(true);
        unpaid.noPayAdapter.getView(0, null, unpaid.listView).findViewById(R.id.lingji_order_pay_btn).performClick();
        ViewGroup channels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("支付宝", ((TextView) channels.getChildAt(0)).getText().toString());
        channels.getChildAt(0).performClick();
        // The channel answers on its own thread, then the backend confirms; a newly opened list no
        // longer has the order.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("alipay".equals(t.getName())) {
                t.join(10000);
            }
        }
        ShadowLooper.idleMainLooper();
        JiBaiScreensTest.settle();
        // A freshly opened unpaid tab is awaited until its refresh layout is GONE, which the test
        // takes as the order having left the unpaid list.
        final OrdernoPayFragment again = tab(openMyOrders(1), OrdernoPayFragment.class);
        await(() -> again.refreshLayout.getVisibility() == View.GONE);
    }

    @Test
    public void paidOrderShowsInMyOrders() throws Exception {
        StandInAlipay.setPaid(true);
        buyOnPayScreen();
        final OrderPayFragment paid = tab(openMyOrders(0), OrderPayFragment.class);
        // The adapter field is checked for null first because the condition may run before the tab
        // has loaded.
        await(() -> paid.adapter != null && paid.adapter.getCount() > 0);
        assertEquals(1, paid.adapter.getCount());
        assertEquals("灵签福袋", title(paid.adapter, paid.listView));
        paid.listView.getOnItemClickListener().onItemClick(paid.listView, null, 0, 0);
        assertEquals("oms.mmc.FortuneBag.UI.Activity.MainActivity",
                shadowOf(paid.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each of up to 1200 rounds advances the looper 25 ms, tests the condition and then sleeps 25
     * ms, so a condition never met fails after about 30 s of sleeping.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }
}
