/*
 * Tests the zodiac fortune module from its entry grid to the paid pages. pick taps a tile on the
 * module's MainActivity, builds FragmentDisplayActivity from the started intent and waits until
 * the year fragment has loaded its three pages. Helpers then read the overall, 流年 and 流月 lists,
 * and the tests compare texts across signs and both years. Payment runs MMCPayActivity by hand and
 * feeds its result back to the host; the year and month lists open only when the channel's paid
 * flag is set.
 */
package oms.mmc.fortunetelling.fate.shengxiaoyuncheng.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.StandInAlipay;
import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.fate.shengxiaoyuncheng.MainActivity;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import standin.server.StandInServer;

/** J9: a sign picked on the entry grid, its 2017 overall page, and the paid year and month pages. */
@RunWith(RobolectricTestRunner.class)
public class ShengXiaoYunChengTest {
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

    private static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each round; after up to 200 rounds of a 25 ms sleep and
        // a full idle of the main looper, one last check decides between passing and the timed out
        // failure.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.call());
    }

    /** Taps a tile of the module's entry screen; returns the result screen once its pages loaded. */
    private FragmentDisplayActivity pick(int tile) throws Exception {
        // A new entry activity and a new host are built on each call, so every pick starts from a
        // fresh screen.
        MainActivity entry = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry.findViewById(tile).performClick();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        FragmentDisplayActivity host = Robolectric.buildActivity(FragmentDisplayActivity.class, intent).setup().get();
        final ShengXiaoResultYearFragment2017 year = result(host).year2017Fragment;
        // A loadedCount of 3 matches the three pages read later as pages 0, 1 and 2: overall, 流年
        // and 流月.
        await(() -> year.loadedCount == 3);
        return host;
    }

    private static ShengXiaoResultFragment2017 result(FragmentDisplayActivity host) {
        return (ShengXiaoResultFragment2017) host.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String overall(FragmentDisplayActivity host) {
        ShengXiaoZhengtiFragment2017 page = (ShengXiaoZhengtiFragment2017) result(host).year2017Fragment.pages.get(0);
        // The first group title is asserted before child 0 of group 0 is returned as the overall
        // text.
        assertEquals("整体运势", page.adapter.getGroup(0));
        return page.adapter.getChild(0, 0);
    }

    /** Pays for the shown sign on its month page through the pay screen (first channel). */
    private void payOnMonthPage(FragmentDisplayActivity host, ShengXiaoLiuYueFragment2017 month) throws Exception {
        month.getView().findViewById(R.id.pay_button_pay).performClick();
        // The month page must start the pay screen for result with request code 1023; the same
        // intent is used later to route the result back.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1023, started.requestCode);
        final MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, started.intent).setup().get();
        final TextView orderNo = (TextView) pay.findViewById(R.id.com_velviria_pay_pro_num);
        // Paying waits until the order number view shows text, which arrives only after the pay
        // screen is set up.
        await(() -> orderNo.getText().length() > 0);
        pay.findViewById(R.id.com_velviria_pay_button).performClick();
        // back is refused while the channel has not answered
        await(() -> {
            pay.onBackPressed();
            return pay.isFinishing();
        });
        // Hands the pay screen's result code and result intent to the host, as the system would
        // when the pay screen returns.
        shadowOf(host).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickingASignShowsItsOverallFortuneOf2017() throws Exception {
        FragmentDisplayActivity rooster = pick(R.id.layout_chicken);
        assertEquals("2017属鸡运程",
                result(rooster).layoutHelper.topBarView.getTopTextView().getText().toString());
        String roosterText = overall(rooster);
        assertTrue(roosterText, roosterText.contains("属鸡人的本命年"));
        // A second pick, of the dragon tile, must give a different overall text from the
        // rooster's.
        assertNotEquals(roosterText, overall(pick(R.id.layout_dragon)));
    }

    @Test
    public void everySignHasItsOwnTextsForBothYears() throws Exception {
        int[] tiles = {R.id.layout_mouse, R.id.layout_cow, R.id.layout_tiger, R.id.layout_rabbit, R.id.layout_dragon,
                R.id.layout_snake, R.id.layout_horse, R.id.layout_sheep, R.id.layout_monkey, R.id.layout_chicken,
                R.id.layout_dog, R.id.layout_pig};
        // Twelve tiles feed these sets, and each set must end with 12 distinct texts, so no two
        // signs share an overall text in either year.
        java.util.Set<String> overall2017 = new java.util.HashSet<>();
        java.util.Set<String> overall2016 = new java.util.HashSet<>();
        for (int tile : tiles) {
            ShengXiaoResultFragment2017 result = result(pick(tile));
            overall2017.add(checkYear(result.year2017Fragment, "2017"));
            // The other year's fragment may still be null right after this click, so the wait
            // checks for null before loadedCount.
            result.getView().findViewById(R.id.linearLayout_2016).performClick();
            await(() -> result.year2016Fragment != null && result.year2016Fragment.loadedCount == 3);
            overall2016.add(checkYear(result.year2016Fragment, "2016"));
        }
        assertEquals(12, overall2017.size());
        assertEquals(12, overall2016.size());
    }

    /** The year's overall (5 sections), 流年 (5) and 流月 (12 months) lists; returns the overall text. */
    private static String checkYear(ShengXiaoResultYearFragment2017 year, String nian) {
        ShengXiaoZhengtiFragment2017 overall = (ShengXiaoZhengtiFragment2017) year.pages.get(0);
        assertEquals(5, overall.adapter.getGroupCount());
        assertEquals(5, ((ShengXiaoLiuNianFragment2017) year.pages.get(1)).resultDetail.getGroupCount());
        ShengXiaoLiuYueFragment2017 months = (ShengXiaoLiuYueFragment2017) year.pages.get(2);
        assertEquals(12, months.resultDetail.getGroupCount());
        // The first month group is the year string followed by the lunar first-month label, and
        // the overall text must start with the same year string.
        assertEquals(nian + "年农历正月运势", months.resultDetail.getGroup(0));
        String text = overall.adapter.getChild(0, 0);
        assertTrue(text, text.startsWith(nian));
        return text;
    }

    @Test
    public void yearAndMonthPagesStayLockedAfterAnUnpaidAnswer() throws Exception {
        FragmentDisplayActivity host = pick(R.id.layout_rabbit);
        ShengXiaoLiuNianFragment2017 year = (ShengXiaoLiuNianFragment2017) result(host).year2017Fragment.pages.get(1);
        ShengXiaoLiuYueFragment2017 month = (ShengXiaoLiuYueFragment2017) result(host).year2017Fragment.pages.get(2);
        // Before any payment, the pay tips view is shown on the month page.
        assertEquals(View.VISIBLE, month.getView().findViewById(R.id.sxyc_pay_tips_view).getVisibility());

        payOnMonthPage(host, month);
        // After the unpaid answer, the month and year lists stay GONE and the tips stay visible.
        assertEquals(View.GONE, month.expendListView.getVisibility());
        assertEquals(View.VISIBLE, month.getView().findViewById(R.id.sxyc_pay_tips_view).getVisibility());
        assertEquals(View.GONE, year.expendListView.getVisibility());
    }

    @Test
    public void aPaidOrderOpensTheYearAndMonthTexts() throws Exception {
        // The paid flag is set before the pick, so the channel answers paid when the month page is
        // paid for.
        StandInAlipay.setPaid(true);
        FragmentDisplayActivity host = pick(R.id.layout_rabbit);
        ShengXiaoLiuNianFragment2017 year = (ShengXiaoLiuNianFragment2017) result(host).year2017Fragment.pages.get(1);
        ShengXiaoLiuYueFragment2017 month = (ShengXiaoLiuYueFragment2017) result(host).year2017Fragment.pages.get(2);

        payOnMonthPage(host, month);
        assertEquals(View.VISIBLE, month.expendListView.getVisibility());
        assertEquals(View.GONE, month.getView().findViewById(R.id.sxyc_pay_tips_view).getVisibility());
        assertEquals(12, month.resultDetail.getGroupCount());
        // Group index 11 is the twelfth and last month; its text must start with 年末.
        assertEquals("2017年农历十二月运势", month.resultDetail.getGroup(11));
        assertTrue(month.resultDetail.getChild(11, 0).startsWith("年末"));
        // Paying on the month page also opens the year page's list.
        assertEquals(View.VISIBLE, year.expendListView.getVisibility());
        assertEquals("流年太岁关系：", year.resultDetail.getGroup(0));
        assertTrue(year.resultDetail.getChild(0, 0).startsWith("卯酉相冲"));
    }
}
