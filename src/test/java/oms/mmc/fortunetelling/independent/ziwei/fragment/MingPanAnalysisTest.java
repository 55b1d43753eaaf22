/*
 * Opens MingPanAnalysisDetailActivity for a fixed person at a palace position and checks its
 * texts. Each test gets a StandInServer whose origin is set before any page is built. pay answers
 * a page's purchase by walking the started activities, PayRequestActivity and then MMCPayActivity,
 * and handing their results back. The StandInAlipay paid flag decides the answer: false leaves the
 * page locked, and true opens it.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import standin.server.StandInServer;

/** 命盘分析: the palace pages read the chart; the paid ones stay locked until a paid answer. */
@RunWith(RobolectricTestRunner.class)
public class MingPanAnalysisTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, whose origin is placed in ApiOrigin.PROPERTY before any
        // page is built.
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
    }

    @After
    public void tearDown() {
        // Resets the paid flag so a test that set it cannot leave the next test paid, then clears
        // the property and stops the server.
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** The page of the palace at this position for the person born 1984-02-02 00:30. */
    private static MingPanAnalysisDetailActivity page(int position) {
        // clear() zeroes every field first, so the birth is exactly 00:30:00.000 in the default
        // time zone and is the same on every call.
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1984, Calendar.FEBRUARY, 2, 0, 30);
        // A created but not started Activity serves only as the context for addPerson.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        String id = PersonRepository.addPerson(app, "甲", 1, birth.getTimeInMillis(), 0, false);
        Intent open = new Intent().putExtras(MingPanAnalysisDetailActivity.createArguments(position, id));
        MingPanAnalysisDetailActivity detail = Robolectric.buildActivity(MingPanAnalysisDetailActivity.class, open)
                .setup().get();
        // Idling lets the page's posted work finish before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Answers the purchase the page started, through the bridge and the pay screen. */
    private static void pay(Activity host) throws Exception {
        // The page must already have started PayRequestActivity for a result; that intent builds
        // the bridge, which in turn starts MMCPayActivity.
        ShadowActivity.IntentForResult toBridge = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PayRequestActivity.class.getName(), toBridge.intent.getComponent().getClassName());
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        PayScreenDriver.payWithFirstChannel(pay);
        // Results go back in reverse order of the starts: the pay screen's code and intent to the
        // bridge, then the bridge's to the page. The bridge's result is read only after it has
        // received the pay screen's.
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(host).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 命宫 at 寅 is empty: it borrows 天机 and 太阴 from 迁移 (申); 身宫 is in 命宫 (子时). */
    @Test
    public void mingGongReadsTheChart() {
        MingPanAnalysisDetailActivity page = page(0);
        assertEquals("命宫在寅，命宫主一生的性格与格局。", text(page, R.id.ziwei_tv_analysis_gongwei));
        assertEquals("借星：天机、太阴", text(page, R.id.ziwei_tv_analysis_zuxing));
        String reading = text(page, R.id.analysis_info_data_txt);
        assertTrue(reading, reading.contains("命宫主星：天机、太阴\n优点：反应快，点子多；心思细密"));
        assertTrue(reading, reading.contains("身宫在命宫：身命同宫"));
        assertEquals("凶格：命无正曜格", text(page, R.id.ziwei_plug_geju_xiongju));
        // Child 1 of contain_view is laid out at 320 by 320 and drawn into a bitmap; nothing is
        // asserted, so the check is only that drawing does not throw.
        View chart = ((ViewGroup) page.findViewById(R.id.contain_view)).getChildAt(1);
        chart.layout(0, 0, 320, 320);
        chart.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void fuQiStaysLockedUnpaidAndOpensWhenPaid() throws Exception {
        MingPanAnalysisDetailActivity page = page(2);
        // Unpaid, the reading is empty, and a purchase answered while the paid flag is false
        // leaves it empty.
        assertEquals("", text(page, R.id.analysis_info_data_txt));
        page.findViewById(R.id.ziwei_plug_analysis_pay).performClick();
        pay(page);
        assertEquals("", text(page, R.id.analysis_info_data_txt));

        StandInAlipay.setPaid(true);
        page.findViewById(R.id.ziwei_plug_analysis_pay).performClick();
        pay(page);
        // Once paid, the pay button is gone from the layout entirely, not just hidden.
        assertEquals(null, page.findViewById(R.id.ziwei_plug_analysis_pay));
        // 夫妻 at 子 holds 天梁; the love part reads the stars 命宫 borrows (天机, 太阴)
        assertTrue(text(page, R.id.analysis_info_data_txt).contains("天梁（坐夫妻）\n感情中喜欢照顾对方。"));
        View fuQi = ((ViewGroup) page.findViewById(R.id.ziwei_plug_other_contair)).getChildAt(0);
        assertEquals("夫妻分析", ((TextView) fuQi.findViewById(R.id.ziwei_plug_title_1)).getText().toString());
        String love = ((TextView) fuQi.findViewById(R.id.analysis_info_data_txt)).getText().toString();
        assertTrue(love, love.contains("天机\n【爱情观】感情中重沟通，喜欢聪明的伴侣。"));
    }
}
