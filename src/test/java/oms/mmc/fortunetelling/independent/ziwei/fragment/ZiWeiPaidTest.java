/*
 * Walks the paid parts of the chart screens: the 大师版 detail reached from ChoiceActivity, the 流年
 * pages for the current and earlier years, and a month page. Each test adds a person born
 * 1984-02-02 through PersonRepository. Most tests point ChoiceActivity at that id through shared
 * preferences. Purchases are answered by pay, which follows the page's request through
 * PayRequestActivity and MMCPayActivity and hands the results back. The StandInAlipay paid flag,
 * reset in tearDown, decides whether an answer unlocks. started drains the recorded activity
 * starts, so each call sees only the starts made since the previous one.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import oms.mmc.fortunetelling.independent.ziwei.LiuNianDetailActivityYear;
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
        // A fresh server per test, with its origin set in ApiOrigin.PROPERTY before any activity
        // is built.
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
    }

    @After
    public void tearDown() {
        // The paid flag is reset first, so a test that turned it on cannot leave the next one
        // paid.
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /**
     * Runs everything queued on the main looper; it is called after builds and results so that
     * posted work is done before views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chart of 1984-02-02 00:30 (甲子年正月初一 子时, 命宫 寅, 兄弟 丑 with 廉贞 and 七杀). */
    private static ChoiceActivity chart() {
        // Hour 0 with sex 1; liuNian2015And2016 uses hour 12 with sex 0 for a different chart.
        return chart(addPerson(0, 1));
    }

    /** A person born 1984-02-02 at that hour. */
    private static String addPerson(int hour, int sex) {
        // clear() zeroes all fields, so only the date, the hour and minute 30 remain, in the
        // default time zone.
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1984, Calendar.FEBRUARY, 2, hour, 30);
        // The Activity is only built, not set up; it serves as the context addPerson needs.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        return PersonRepository.addPerson(app, "甲", sex, birth.getTimeInMillis(), 0, false);
    }

    private static ChoiceActivity chart(String id) {
        // commit() writes synchronously, so ChoiceActivity, built right after, sees this id under
        // main_yuncheng_person_ids; each call replaces the previous id.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("main_yuncheng_person_ids", id).commit();
        ChoiceActivity host = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        idle();
        return host;
    }

    /** Answers the purchase the page started, through the bridge and the pay screen. */
    private static void pay(Activity host) throws Exception {
        // The page must have started PayRequestActivity for a result; the bridge is built from
        // that intent and starts MMCPayActivity in turn, which payWithFirstChannel answers.
        ShadowActivity.IntentForResult toBridge = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PayRequestActivity.class.getName(), toBridge.intent.getComponent().getClassName());
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        PayScreenDriver.payWithFirstChannel(pay);
        // Results travel back in reverse order of the starts, pay screen to bridge and then bridge
        // to page; idling afterwards lets the page act on the answer.
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(host).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        idle();
    }

    @Test
    public void daShiStaysLockedUnpaidAndShowsTheChartsWordsWhenPaid() throws Exception {
        ChoiceActivity host = chart();
        host.findViewById(R.id.ziwei_plug_menu_dashi_btn).performClick();
        // The 大师 button starts FragmentDisplayActivity holding DaShiFragment. Its top bar's right
        // button starts the detail page, whose intent is kept so a second page can be opened
        // later.
        FragmentDisplayActivity intro = Robolectric.buildActivity(FragmentDisplayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        DaShiFragment page = (DaShiFragment) intro.getSupportFragmentManager().findFragmentById(R.id.main_container);
        page.layoutHelper.topBarView.getRightButton().performClick();
        Intent open = shadowOf(intro).getNextStartedActivity();
        MingPanAnalysisDetailActivity detail = Robolectric.buildActivity(MingPanAnalysisDetailActivity.class, open)
                .setup().get();
        idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ziwei_plug_pay_view_id).getVisibility());

        // The first purchase runs with the paid flag false, so the pay view must stay visible.
        detail.findViewById(R.id.ziwei_plug_analysis_pay).performClick();
        pay(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ziwei_plug_pay_view_id).getVisibility());

        StandInAlipay.setPaid(true);
        detail.findViewById(R.id.ziwei_plug_analysis_pay).performClick();
        pay(detail);
        LinearLayout words = (LinearLayout) detail.findViewById(R.id.ziwei_plug_dashi_container);
        // Waits up to 400 rounds of 25 ms, ten seconds in all, and looks the container up again
        // each round because it may not exist yet. If it never appears, the child count check
        // below throws.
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
        // The pay view is read straight after setup, with no idle in between; settle then waits
        // for this page's own rows.
        assertEquals(View.GONE, again.findViewById(R.id.ziwei_plug_pay_view_id).getVisibility());
        settle(again);
    }

    /** Lets the second page's request answer before the test ends. */
    private static void settle(Activity page) throws Exception {
        // The container is looked up once, so it must already exist; the loop waits up to ten
        // seconds for its rows and then requires 13, as on the first page.
        LinearLayout words = (LinearLayout) page.findViewById(R.id.ziwei_plug_dashi_container);
        for (int i = 0; i < 400 && words.getChildCount() == 0; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(13, words.getChildCount());
    }

    /** The last start of that activity since the last call, or null. */
    private static Intent started(Activity from, Class<?> activity) {
        // Drains every recorded start and keeps the last one whose component class name matches.
        // Starts that do not match are dropped, so a later call sees only the starts made after
        // this one. Returns null when none match.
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
        // Puts "go_choice_ui" = 1 in the cache before ChoiceActivity is built; all three 流年 tests
        // do the same.
        CacheWriter.put(RuntimeEnvironment.getApplication(), "go_choice_ui", 1);
        ChoiceActivity host = chart();
        // The year button must first show yearList[2]; stepBackTo also counts from that entry.
        int year = LiuyueOwner.yearList[2];
        Button yuncheng = (Button) host.findViewById(R.id.yuncheng_year_btn);
        assertEquals(year + "年运程", yuncheng.getText().toString());

        // With the paid flag false, a purchase is answered, but no LiuNianDetailActivity may
        // start.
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
        // The id is read back from the preference that chart() wrote, so this directly built page
        // shows the same person; visible() attaches the page to a window so its chart view can be
        // drawn.
        Activity page = Robolectric.buildActivity(LiuNianDetailActivity.class,
                new Intent().putExtras(LiuNianDetailActivity.createArgs(id, 2026))).setup().visible().get();
        idle();
        assertEquals("流年命宫落在先天官禄\n星曜：太阳\n博士：力士\n岁前：岁建\n",
                ((TextView) page.findViewById(R.id.liunian_right_text)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.liunian_content_text)).getText().toString()
                .startsWith("太阳\n    太阳入此宫"));
        // Drawing liunian_minggong into a 320 by 320 bitmap asserts nothing; the test only needs
        // it not to throw.
        page.findViewById(R.id.liunian_minggong).draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        // After a rotation the restored page reads the same chart.
        Activity turned = Robolectric.buildActivity(LiuNianDetailActivity.class,
                new Intent().putExtras(LiuNianDetailActivity.createArgs(id, 2026))).setup().recreate().visible().get();
        idle();
        assertTrue(((TextView) turned.findViewById(R.id.liunian_content_text)).getText().toString()
                .startsWith("太阳\n    太阳入此宫"));
    }

    /** Steps the 流年 chart back to that year; its 运程 button, or null while hidden. */
    private static Button stepBackTo(ChoiceActivity host, int year) {
        // Clicks pre_year_btn once per year between yearList[2] and the target. From 2019 to 2017,
        // y takes 2019 and 2018, so two clicks; a target not below the start gives none. The
        // clicks add to any earlier steps on the same host.
        for (int y = LiuyueOwner.yearList[2]; y > year; y--) {
            host.findViewById(R.id.pre_year_btn).performClick();
        }
        Button yuncheng = (Button) host.findViewById(R.id.yuncheng_year_btn);
        // Null means the button is hidden, which the bought-years test asserts before any purchase
        // code is saved.
        return yuncheng.getVisibility() == View.VISIBLE ? yuncheng : null;
    }

    /** The year's pages of the person; the texts of the page at that position. */
    private static String[] yearPage(Intent open, int position) {
        // visible() lets the pager lay out its pages; setCurrentItem without a smooth scroll then
        // selects the position before the idle.
        FragmentActivity pages = Robolectric.buildActivity(LiuNianDetailActivityYear.class, open).setup().visible().get();
        ((ViewPager) pages.findViewById(R.id.liunian_detail_pager)).setCurrentItem(position, false);
        idle();
        // Pages are matched by their "fragment_position" argument, not by their order in the
        // manager, so every fragment there must carry arguments. The chart view is drawn only to
        // check that it does not throw.
        for (Fragment page : pages.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("fragment_position") == position) {
                View item = page.getView();
                item.findViewById(R.id.liunian_minggong).draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
                return new String[]{((TextView) item.findViewById(R.id.liunian_right_text)).getText().toString(),
                        ((TextView) item.findViewById(R.id.liunian_content_text)).getText().toString()};
            }
        }
        // Reached only if the pager has not created a page for that position.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void liuNian2017OpensItsOwnPagesWhenPaid() throws Exception {
        CacheWriter.put(RuntimeEnvironment.getApplication(), "go_choice_ui", 1);
        ChoiceActivity host = chart();
        Button yuncheng = stepBackTo(host, 2017);
        assertEquals("2017年运程", yuncheng.getText().toString());
        yuncheng.performClick();
        // As in the current-year test, an unpaid answer must not start the year pages.
        pay(host);
        assertEquals(null, started(host, LiuNianDetailActivityYear.class));

        StandInAlipay.setPaid(true);
        yuncheng.performClick();
        pay(host);
        Intent open = started(host, LiuNianDetailActivityYear.class);
        assertEquals(2017, open.getIntExtra(LiuNianDetailActivityYear.KEY_YEAR, 0));
        // 2017 丁酉: the year's 命宫 at 酉, the natal 疾厄 with 紫微 and 贪狼; 丁's 禄存 in 午
        String[] page = yearPage(open, 0);
        assertEquals("流年命宫落在先天疾厄\n星曜：紫微、贪狼\n博士：小耗\n岁前：岁建\n", page[0]);
        assertTrue(page[1], page[1].contains("紫微\n紫微入此宫，今年多得尊重，宜担当主导。整体平稳，做事多有助力，按计划推进即可。"));
        assertTrue(page[1], page[1].contains("贪狼\n贪狼入此宫，今年交际多，机会多，宜节制欲望。变化较多，宜主动应变，忌冲动行事。"));
        // 迁移 (卯) is empty: it borrows 紫微 and 贪狼 from 酉
        page = yearPage(open, 4);
        assertTrue(page[0], page[0].startsWith("流年迁移宫落在先天父母（空宫）\n"));
        assertTrue(page[1], page[1].contains("紫微入此宫"));
    }

    /** 2015 and 2016 open for a person who bought them; a person born at noon (命宫 申). */
    @Test
    public void liuNian2015And2016OpenOnlyWhenBought() throws Exception {
        CacheWriter.put(RuntimeEnvironment.getApplication(), "go_choice_ui", 1);
        // A fresh chart(id) is built for each check because stepBackTo counts from the start year;
        // a host that has already stepped back would overshoot.
        String id = addPerson(12, 0);
        assertEquals(null, stepBackTo(chart(id), 2016));
        assertEquals(null, stepBackTo(chart(id), 2015));

        // bought before (the page offers no purchase of these years)
        Context app = RuntimeEnvironment.getApplication();
        // The purchases are recorded directly with savePayCode for both year codes, and a new
        // ChoiceActivity is built afterwards to read them.
        LiuyueOwner.savePayCode(app, LiuyueOwner.getPerson(app, id), "liunianyuncheng_2016");
        LiuyueOwner.savePayCode(app, LiuyueOwner.getPerson(app, id), "liunianyuncheng_2015");
        ChoiceActivity host = chart(id);
        // No pay() call here: with the code saved, the button starts the year pages straight away.
        stepBackTo(host, 2016).performClick();
        Intent open = started(host, LiuNianDetailActivityYear.class);
        assertEquals(2016, open.getIntExtra(LiuNianDetailActivityYear.KEY_YEAR, 0));
        // 2016 丙申: 夫妻 at 午 with 天同 (丙: 天同化禄) and 太阴; a woman of a yang year counts 博士 back from 巳
        String[] page = yearPage(open, 1);
        assertEquals("流年夫妻宫落在先天夫妻\n星曜：天同、太阴\n流年四化：化禄天同\n博士：官府\n岁前：吊客\n", page[0]);
        assertTrue(page[1], page[1].contains("天同（化禄）\n天同入此宫，今年心态平和，宜享受生活，勿懈怠。"
                + "感情和顺，宜多陪伴，单身者易遇良缘。\n今年得财得缘，所到之处较顺。"));

        // The same host is one step away from 2015, so a single pre_year_btn click is enough.
        host.findViewById(R.id.pre_year_btn).performClick();
        ((Button) host.findViewById(R.id.yuncheng_year_btn)).performClick();
        open = started(host, LiuNianDetailActivityYear.class);
        assertEquals(2015, open.getIntExtra(LiuNianDetailActivityYear.KEY_YEAR, 0));
        // 2015 乙未: the year's 命宫 at 未, the natal 兄弟 with 武曲 and 贪狼
        assertEquals("流年命宫落在先天兄弟\n星曜：武曲、贪狼\n博士：病符\n岁前：岁建\n", yearPage(open, 0)[0]);
    }

    @Test
    public void liuYueMonthStaysLockedUnpaidAndReadsTheMonthsPalaceWhenPaid() throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(1984, Calendar.FEBRUARY, 2, 0, 30);
        // This Activity is set up, and the start of FragmentDisplayActivity that startFragment
        // makes from it is read from its shadow, with the id under "person_id_key".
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
        // clear() drops the current time, so the day is 2026-03-01 at midnight in the default
        // zone.
        day.set(2026, Calendar.MARCH, 1);
        Activity month = Robolectric.buildActivity(LiuYueYunChengActivity.class,
                new Intent().putExtras(LiuYueYunChengActivity.createArgs(id, day))).setup().get();
        // The first purchase, made with the paid flag false, leaves liuyue_pay_layout visible.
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
        assertEquals("流月命宫落在先天官禄\n太阳：太阳照本月，利名声与人缘，付出易见回报。", content.getText().toString());

        // a woman born 1996-02-27 05:00: that month falls in her 夫妻, which has no main star, so it
        // reads the opposite palace, her 官禄 (天机, 巨门)
        birth.set(1996, Calendar.FEBRUARY, 27, 5, 0);
        // birth keeps the seconds zeroed by the earlier clear(), so set() gives 1996-02-27
        // 05:00:00.000; this person has sex 0.
        String her = PersonRepository.addPerson(app, "乙", 0, birth.getTimeInMillis(), 0, false);
        Activity hers = Robolectric.buildActivity(LiuYueYunChengActivity.class,
                new Intent().putExtras(LiuYueYunChengActivity.createArgs(her, day))).setup().get();
        // The paid flag is still true, so a single purchase unlocks her page too.
        hers.findViewById(R.id.liuyue_pay_one).performClick();
        pay(hers);
        assertEquals("流月命宫落在先天夫妻\n天机：天机照本月，计划多有变动，宜想清再做。\n巨门：巨门照本月，口舌较多，宜谨言慎行。",
                ((TextView) hers.findViewById(R.id.liuyue_yuncheng_content)).getText().toString());
    }
}
