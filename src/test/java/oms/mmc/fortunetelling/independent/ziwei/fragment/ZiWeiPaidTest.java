package oms.mmc.fortunetelling.independent.ziwei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.order.LingJiOrderData;
import oms.mmc.fortunetelling.baselibrary.order.OrderDataManager;
import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.independent.ziwei.ChoiceActivity;
import oms.mmc.fortunetelling.independent.ziwei.LiuNianDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.LiuYueYunChengActivity;
import oms.mmc.fortunetelling.independent.ziwei.MingPanAnalysisDetailActivity;
import oms.mmc.fortunetelling.independent.ziwei.payment.PaidRecordQuery;
import oms.mmc.fortunetelling.independent.ziwei.provider.LiuyueOwner;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import standin.server.StandInServer;

/** 紫微斗数 part 2: the paid pages (大师版, 流年) stay locked until a paid answer. */
@RunWith(RobolectricTestRunner.class)
public class ZiWeiPaidTest {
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chart of 1984-02-02 00:30 (甲子年正月初一 子时, 命宫 寅, 兄弟 丑 with 廉贞 and 七杀). */
    private static ChoiceActivity chart() {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1984, Calendar.FEBRUARY, 2, 0, 30);
        Activity app = Robolectric.buildActivity(Activity.class).get();
        String id = PersonRepository.addPerson(app, "甲", 1, birth.getTimeInMillis(), 0, false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("main_yuncheng_person_ids", id).commit();
        ChoiceActivity host = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        idle();
        return host;
    }

    /** Answers the purchase the page started, through the bridge and the pay screen. */
    private static void pay(Activity host) throws Exception {
        ShadowActivity.IntentForResult toBridge = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PayRequestActivity.class.getName(), toBridge.intent.getComponent().getClassName());
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        PayScreenDriver.payWithFirstChannel(pay);
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(host).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        idle();
    }

    @Test
    public void daShiStaysLockedUnpaidAndShowsTheChartsWordsWhenPaid() throws Exception {
        ChoiceActivity host = chart();
        host.findViewById(R.id.ziwei_plug_menu_dashi_btn).performClick();
        FragmentDisplayActivity intro = Robolectric.buildActivity(FragmentDisplayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        DaShiFragment page = (DaShiFragment) intro.getSupportFragmentManager().findFragmentById(R.id.main_container);
        page.layoutHelper.topBarView.getRightButton().performClick();
        Intent open = shadowOf(intro).getNextStartedActivity();
        MingPanAnalysisDetailActivity detail = Robolectric.buildActivity(MingPanAnalysisDetailActivity.class, open)
                .setup().get();
        idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ziwei_plug_pay_view_id).getVisibility());

        detail.findViewById(R.id.ziwei_plug_analysis_pay).performClick();
        pay(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ziwei_plug_pay_view_id).getVisibility());

        StandInAlipay.setPaid(true);
        detail.findViewById(R.id.ziwei_plug_analysis_pay).performClick();
        pay(detail);
        LinearLayout words = (LinearLayout) detail.findViewById(R.id.ziwei_plug_dashi_container);
        for (int i = 0; i < 400 && (words == null || words.getChildCount() == 0); i++) {
            Thread.sleep(25);
            idle();
            words = (LinearLayout) detail.findViewById(R.id.ziwei_plug_dashi_container);
        }
        assertEquals(View.GONE, detail.findViewById(R.id.ziwei_plug_pay_view_id).getVisibility());
        assertEquals(13, words.getChildCount());
        View brothers = words.getChildAt(1);
        assertEquals("兄弟", ((TextView) brothers.findViewById(R.id.ziwei_plug_dashi_title)).getText().toString());
        String stars = ((TextView) brothers.findViewById(R.id.ziwei_plug_dashi_content)).getText().toString();
        assertTrue(stars, stars.startsWith("主星：廉贞、七杀\n吉煞：无吉星、陀罗"));
        // a new page for the same person opens paid
        MingPanAnalysisDetailActivity again = Robolectric.buildActivity(MingPanAnalysisDetailActivity.class, open)
                .setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.ziwei_plug_pay_view_id).getVisibility());
        settle(again);
    }

    /** Lets the second page's request answer before the test ends. */
    private static void settle(Activity page) throws Exception {
        LinearLayout words = (LinearLayout) page.findViewById(R.id.ziwei_plug_dashi_container);
        for (int i = 0; i < 400 && words.getChildCount() == 0; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(13, words.getChildCount());
    }

    /** The last start of that activity since the last call, or null. */
    private static Intent started(Activity from, Class<?> activity) {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (activity.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    @Test
    public void liuNianYearStaysLockedUnpaidAndOpensWhenPaid() throws Exception {
        CacheWriter.put(RuntimeEnvironment.getApplication(), "go_choice_ui", 1);
        ChoiceActivity host = chart();
        int year = LiuyueOwner.yearList[2];
        Button yuncheng = (Button) host.findViewById(R.id.yuncheng_year_btn);
        assertEquals(year + "年运程", yuncheng.getText().toString());

        yuncheng.performClick();
        pay(host);
        assertEquals(null, started(host, LiuNianDetailActivity.class));

        StandInAlipay.setPaid(true);
        yuncheng.performClick();
        pay(host);
        Intent detail = started(host, LiuNianDetailActivity.class);
        assertEquals(year, detail.getIntExtra(LiuNianDetailActivity.KEY_YEAR, 0));

        // 2026 丙午: the year's 命宫 at 午, the natal 官禄 with 太阳; 丙's 禄存 in 巳 puts 力士 there.
        String id = PreferenceManager.getDefaultSharedPreferences(host).getString("main_yuncheng_person_ids", null);
        Activity page = Robolectric.buildActivity(LiuNianDetailActivity.class,
                new Intent().putExtras(LiuNianDetailActivity.createArgs(id, 2026))).setup().visible().get();
        idle();
        assertEquals("流年命宫落在先天官禄\n星曜：太阳\n博士：力士\n岁前：岁建\n",
                ((TextView) page.findViewById(R.id.liunian_right_text)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.liunian_content_text)).getText().toString()
                .startsWith("太阳\n    太阳入此宫"));
        page.findViewById(R.id.liunian_minggong).draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void liuYueMonthStaysLockedUnpaidAndReadsTheMonthsPalaceWhenPaid() throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1984, Calendar.FEBRUARY, 2, 0, 30);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        String id = PersonRepository.addPerson(app, "甲", 1, birth.getTimeInMillis(), 0, false);
        Bundle args = new Bundle();
        args.putString("person_id_key", id);
        FragmentDisplayActivity.startFragment(app, LiuYueFragment.class, args);
        FragmentDisplayActivity chart = Robolectric.buildActivity(FragmentDisplayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        chart.findViewById(R.id.liuyue_view).draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        chart.findViewById(R.id.yuncheng_month_btn).performClick();
        assertEquals(id, started(chart, LiuYueYunChengActivity.class).getStringExtra(LiuYueYunChengActivity.KEY_PERSON_ID));

        // 2026-03-01 is 丙午年正月: the 斗君 of a 正月 子时 birth is the year's 命宫 午, the natal 官禄 with 太阳
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2026, Calendar.MARCH, 1);
        Activity month = Robolectric.buildActivity(LiuYueYunChengActivity.class,
                new Intent().putExtras(LiuYueYunChengActivity.createArgs(id, day))).setup().get();
        month.findViewById(R.id.liuyue_pay_one).performClick();
        pay(month);
        assertEquals(View.VISIBLE, month.findViewById(R.id.liuyue_pay_layout).getVisibility());
        // an order without content does not hide the person's records
        OrderDataManager.getInstance(month).add(new LingJiOrderData("empty", "ziwei", 1, "x", null));
        StandInAlipay.setPaid(true);
        month.findViewById(R.id.liuyue_pay_one).performClick();
        pay(month);
        assertEquals(1, PaidRecordQuery.getMonthPaidRecords(LiuyueOwner.getPerson(month, id)).size());
        assertEquals(View.GONE, month.findViewById(R.id.liuyue_pay_layout).getVisibility());
        TextView content = (TextView) month.findViewById(R.id.liuyue_yuncheng_content);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("流月命宫落在先天官禄\n太阳："));
    }
}
