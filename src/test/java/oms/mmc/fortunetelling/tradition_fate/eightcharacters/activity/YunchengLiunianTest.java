package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.StandInAlipay;
import com.velviria.base.http.ApiOrigin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.ChoiceActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.ChoiceActivityTest;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2015LiunianFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2015LiuyueFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2016LiunianFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2016LiuyueFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.YunChengYuncheng2017LiunianFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import standin.server.StandInServer;

/**
 * 2015–2017 流年·流月 from the 八字 home (每年运势's year buttons), for a man born 2000-01-01 12:00
 * (己卯 year, 兔, day 戊午) and a woman born 1985-06-15 08:00 (乙丑 year, 牛): locked until bought.
 */
@RunWith(RobolectricTestRunner.class)
public class YunchengLiunianTest {
    private StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ActivityController<ChoiceActivity> homeController;
    private PersonMap man;
    private PersonMap woman;

    private static PersonMap person(String name, int gender, int year, int month, int day, int hour) {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(year, month, day, hour, 0);
        PersonMap person = PersonMap.newInstance(name, gender, birth.getTimeInMillis(), 0, "EightCharacters");
        PersonManager.addPerson(RuntimeEnvironment.getApplication(), person);
        return person;
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        man = person("张三", 1, 2000, Calendar.JANUARY, 1, 12);
        woman = person("李四", 0, 1985, Calendar.JUNE, 15, 8);
        CacheWriter.save(RuntimeEnvironment.getApplication(), man.getID());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.destroy();
        }
        if (homeController != null) {
            homeController.destroy();
        }
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** Taps {@code button} on {@code from} and starts the screen it asks for. */
    private <T extends Activity> T open(Activity from, int button, Class<T> type) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The loaded view of the host's tab of class {@code page}. */
    private static View page(Activity host, Class<? extends Fragment> page) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : ((BaziTabsActivity) host).getSupportFragmentManager().getFragments()) {
                if (f.getClass() == page && f.getView() != null && f.getView().findViewById(R.id.fufei_lock_btn) != null) {
                    return f.getView();
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(page.getSimpleName() + " did not load");
    }

    private static boolean locked(View page) {
        return page.findViewById(R.id.fufei_layout).getVisibility() == View.VISIBLE;
    }

    private static String text(View page, int position) {
        ListView list = (ListView) page.findViewById(R.id.lv_fragment_content_list);
        return ((YunshiItem) list.getItemAtPosition(position)).content;
    }

    /** Taps the page's lock and pays the package dialog. */
    private static void buy(Activity host, View page) throws Exception {
        page.findViewById(R.id.fufei_lock_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaidPageTest.payItem(host, "128");
    }

    /** A tap on the host's 分享 opens one share sheet: 每年运势 underneath answers none (started screens are one list). */
    private static void sharesOnce(Activity host) {
        shadowOf(host).clearNextStartedActivities();
        host.findViewById(R.id.eightcharacters_bazi_share_btn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void yearsOpenFromTheHomeBehindThePackageAndFollowEachChart() throws Exception {
        StandInAlipay.setPaid(true);
        homeController = Robolectric.buildActivity(ChoiceActivity.class).setup();
        ChoiceActivity home = homeController.get();
        // the home's first start adds the example person and registers for push in the background
        for (int i = 0; i < 1200 && (PersonManager.getPersons(home).size() < 3 || ChoiceActivityTest.pushDevices(server) == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        YunchengNextActivity yearly = open(home, R.id.meinian_yunshi_layout_main, YunchengNextActivity.class);

        // the man buys in the 2015 page; both of its tabs open
        Yuncheng2015Activity y2015 = open(yearly, R.id.eightcharacters_yunshi_2015_btn, Yuncheng2015Activity.class);
        View liunian2015 = page(y2015, YunChengYuncheng2015LiunianFragment.class);
        View liuyue2015 = page(y2015, YunChengYuncheng2015LiuyueFragment.class);
        assertEquals(true, locked(liunian2015) && locked(liuyue2015));
        sharesOnce(y2015);
        buy(y2015, liunian2015);
        assertEquals(false, locked(liunian2015) || locked(liuyue2015));
        // 卯 and 未 are of one triad (三合)
        assertEquals("属兔之人逢乙未年，生肖与太岁三合，人缘好，机会多。人缘极佳，借助朋友与团队之力可成大事。", text(liunian2015, 0));
        // 正月 戊寅: 寅 stands in no relation to 卯; 戊 (earth) is controlled by 卯's wood
        assertEquals("本月平稳，按部就班即可。月干为你所克，财运较好，可把握进财机会。", text(liuyue2015, 0));

        // the package opens his 2016 and 2017 pages too; 2017 reads as 每年运势's 2017 (header first)
        YunchengLiuNianActivity y2016 = open(yearly, R.id.eightcharacters_yunshi_2016_btn, YunchengLiuNianActivity.class);
        YunchengLiuNianActivity y2017 = open(yearly, R.id.eightcharacters_yunshi_2017_btn, YunchengLiuNianActivity.class);
        View liunian2017 = page(y2017, YunChengYuncheng2017LiunianFragment.class);
        View liunian2016 = page(y2016, YunChengYuncheng2016LiunianFragment.class);
        View liuyue2016 = page(y2016, YunChengYuncheng2016LiuyueFragment.class);
        assertEquals(false, locked(liunian2017) || locked(liunian2016) || locked(liuyue2016));
        sharesOnce(y2016);
        sharesOnce(y2017);
        assertEquals("流年正印护身，易得贵人相助，整体顺遂，稳中有进。\n\n年少之时，宜稳步推进手头计划。", text(liunian2017, 1));
        // 丙 to 戊 is 偏印
        assertEquals("流年偏印透出，宜学习钻研，整体平稳，守成为主。\n\n年少之时，宜打好根基，积蓄实力。", text(liunian2016, 1));
        // 正月 庚寅: 庚 (metal) controls 卯's wood
        assertEquals("本月平稳，按部就班即可。月干克你，压力偏大，遇事宜冷静。", text(liuyue2016, 0));
        for (ActivityController<?> c : controllers) {
            c.destroy();
        }
        controllers.clear();

        // the woman: her 2017 page is locked until she buys, then reads her chart, and so does 2016
        CacheWriter.save(home, woman.getID());
        home.sendBroadcast(new Intent(BaseBaziActivity.ACTION_CHANGE_BAZI));
        yearly = open(home, R.id.meinian_yunshi_layout_main, YunchengNextActivity.class);
        y2017 = open(yearly, R.id.eightcharacters_yunshi_2017_btn, YunchengLiuNianActivity.class);
        liunian2017 = page(y2017, YunChengYuncheng2017LiunianFragment.class);
        assertEquals(true, locked(liunian2017));
        buy(y2017, liunian2017);
        assertEquals(false, locked(liunian2017));
        y2016 = open(yearly, R.id.eightcharacters_yunshi_2016_btn, YunchengLiuNianActivity.class);
        liunian2016 = page(y2016, YunChengYuncheng2016LiunianFragment.class);
        liuyue2016 = page(y2016, YunChengYuncheng2016LiuyueFragment.class);
        assertEquals(false, locked(liunian2016) || locked(liuyue2016));
        ListView list = (ListView) liunian2017.findViewById(R.id.lv_fragment_content_list);
        assertEquals(1, list.getHeaderViewsCount());
        // her day 乙酉: 丙 is 伤官, 丁 食神; 酉 punishes itself in 丁酉 2017
        assertEquals("流年伤官当值，想法多而锋芒露，整体运势上佳，可放手施为。\n\n人到中年，宜趁势进取，拓展眼界。", text(liunian2016, 1));
        assertEquals("日支与流年相刑，相处易生摩擦，说话宜温和。\n", text(liunian2017, 2));
        // 正月 庚寅: no relation to 丑; 丑's earth feeds 庚's metal
        assertEquals("本月平稳，按部就班即可。月干泄你之气，付出较多，注意休息。", text(liuyue2016, 0));

        y2015 = open(yearly, R.id.eightcharacters_yunshi_2015_btn, Yuncheng2015Activity.class);
        liunian2015 = page(y2015, YunChengYuncheng2015LiunianFragment.class);
        assertEquals(false, locked(liunian2015));
        // 丑 clashes 未
        assertEquals("属牛之人逢乙未年，生肖冲太岁，变动较多，出行、搬迁之事宜多思量。年内多变动，主动求变反能化被动为主动。", text(liunian2015, 0));

        // the example person (1990-01-01, still the 己巳 year: 蛇) reads without buying
        StandInAlipay.setPaid(false);
        for (PersonMap p : PersonManager.getPersons(home)) {
            if (p.getBoolean("key_person_is_example", false)) {
                CacheWriter.save(home, p.getID());
            }
        }
        y2015 = open(yearly, R.id.eightcharacters_yunshi_2015_btn, Yuncheng2015Activity.class);
        liunian2015 = page(y2015, YunChengYuncheng2015LiunianFragment.class);
        assertEquals(false, locked(liunian2015));
        assertEquals(true, text(liunian2015, 0).startsWith("属蛇之人逢乙未年，生肖与太岁无冲无合"));
    }
}
