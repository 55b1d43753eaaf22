/*
 * Walks the VIP package plugin under Robolectric. open() launches it through PluginController and
 * builds its MainActivity, and submit() fills the person form and confirms it. pay() follows the
 * purchase from the host through PayRequestActivity and MMCPayActivity and back, passing each
 * result up by hand. After paying, tests open the 八字, name and 紫微 pages from the menu and check
 * their texts. Some tests also point ApiOrigin at an unreachable port and check that a reopened
 * page shows the same reading. Each test has its own StandInServer. tearDown waits for outstanding
 * HTTP calls before stopping it.
 */
package oms.mmc.vippackage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.StandInAlipay;
import com.velviria.base.http.ApiOrigin;
import com.velviria.base.http.HttpManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import oms.mmc.vippackage.MainActivity;
import oms.mmc.vippackage.activity.BaziActivity;
import oms.mmc.vippackage.activity.NameAnalysisActivity;
import oms.mmc.vippackage.activity.ZiweiActivity;
import standin.server.StandInServer;

/** VIP 大礼包 from the plugin entry: the person form, the purchase, the menu. */
@RunWith(RobolectricTestRunner.class)
public class VipPackageTest {
    /**
     * Replaced by a new server in the 八字 test, so tearDown always stops the current one.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
    }

    @After
    public void tearDown() throws Exception {
        // Drains HttpManager's calls first, so none is still running when the paid flag is reset
        // and the server stops.
        awaitRequests();
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** The pages' requests end and their answers are handled. */
    private static void awaitRequests() throws Exception {
        // HttpManager's client field is private, so the OkHttpClient and its dispatcher are
        // reached by reflection.
        Field client = HttpManager.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(HttpManager.getInstance(null))).dispatcher();
        // Waits up to 1200 × 25 ms, about 30 s, until the dispatcher has no running or queued
        // calls. It then idles the main looper so the callbacks those calls posted can run.
        for (int i = 0; i < 1200 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(25);
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity open() {
        // openPlugin must report success. The start it makes is recorded on the application's
        // shadow and replayed on the next line.
        assertTrue(PluginController.openPlugin(RuntimeEnvironment.getApplication(), "oms.mmc.vippackage"));
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());
        // Built from the recorded Intent, so whatever the plugin entry put in it reaches the
        // activity.
        MainActivity host = Robolectric.buildActivity(MainActivity.class, in).setup().get();
        idle();
        return host;
    }

    private static UserManagerFragment form(MainActivity host) {
        // The form is whichever fragment sits in main_container at the time of the call.
        return (UserManagerFragment) host.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Fills the form (female, born 1990-05-17 08:00) and presses OK. */
    private static void submit(MainActivity host, String name) {
        submit(host, name, 1990, 5, 17, 8);
    }

    /** Fills the form (female, born on the solar date at the hour) and presses OK. */
    private static void submit(MainActivity host, String name, int year, int month, int day, int hour) {
        UserManagerFragment f = form(host);
        ((EditText) host.findViewById(R.id.lingji_vip_userName_editText)).setText(name);
        host.findViewById(R.id.lingji_userinfo_female_rb).performClick();
        // Calls the date listener directly with the solar date and a display string built from it;
        // the short overload gives 1990年5月17日 8时.
        new LunarDateListener(f).onDateSet(null, 0, year, month, day, hour, year + "年" + month + "月" + day + "日 " + hour + "时");
        // OK checks the form. A valid one starts the purchase; a one-character name shows a toast
        // instead, as oneCharacterNameIsRefused asserts.
        host.findViewById(R.id.lingji_user_ok_btn).performClick();
        idle();
    }

    /** Pays (paid only when the test set Alipay paid) through the bridge and the pay screen. */
    private static void pay(MainActivity host) throws Exception {
        ShadowActivity.IntentForResult toBridge = toBridge(host);
        // The host must start the bridge with request code 1021.
        assertEquals(1021, toBridge.requestCode);
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        PayScreenDriver.payWithFirstChannel(pay);
        // Robolectric does not route results between activities. So the pay screen's result is
        // delivered to the bridge first, then the bridge's result to the host, before idling.
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(host).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        idle();
    }

    /** The purchase the host started, or null. */
    private static ShadowActivity.IntentForResult toBridge(MainActivity host) {
        // Takes started activities from the shadow until it finds a PayRequestActivity, dropping
        // any others. It returns null once the queue is empty.
        for (ShadowActivity.IntentForResult i = shadowOf(host).getNextStartedActivityForResult(); i != null;
             i = shadowOf(host).getNextStartedActivityForResult()) {
            if (PayRequestActivity.class.getName().equals(i.intent.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static boolean menuShown(MainActivity host) {
        // The menu counts as shown as soon as any fragment of the host is a VipPackageFragment.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipPackageFragment) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void oneCharacterNameIsRefused() {
        MainActivity host = open();
        submit(host, "张");
        assertEquals(host.getString(R.string.lingji_vip_tips_text1), ShadowToast.getTextOfLatestToast());
        // A refused form must not have started the bridge.
        assertNull(toBridge(host));
    }

    @Test
    public void unpaidPurchaseKeepsTheMenuLocked() throws Exception {
        MainActivity host = open();
        submit(host, "王小明");
        pay(host);
        // StandInAlipay is left unpaid here, so the menu must stay hidden and the person must not
        // be stored.
        assertFalse(menuShown(host));
        for (PersonMap p : PersonManager.getPersons(host)) {
            assertFalse("王小明".equals(p.getName()));
        }
    }

    @Test
    public void paidPurchaseStoresThePersonAndOpensTheMenu() throws Exception {
        StandInAlipay.setPaid(true);
        MainActivity host = open();
        submit(host, "李小红");
        pay(host);
        List<PersonMap> persons = PersonManager.getPersons(host);
        // The newest person is taken as the last one in the list.
        PersonMap person = persons.get(persons.size() - 1);
        assertEquals("李小红", person.getName());
        assertEquals(0, person.getGender());
        // The stored person carries the PersonMap_VipLiBao flag once paid.
        assertTrue(person.getBoolean("PersonMap_VipLiBao"));
        assertTrue(menuShown(host));

        host.findViewById(R.id.lingji_vip_bazi_layout).performClick();
        Intent in = shadowOf(host).getNextStartedActivity();
        assertEquals(BaziActivity.class.getName(), in.getComponent().getClassName());
        // Built from the Intent the menu click recorded, so it reads the person just bought for.
        BaziActivity bazi = Robolectric.buildActivity(BaziActivity.class, in).setup().get();
        assertEquals("李小红", ((TextView) bazi.findViewById(R.id.lingji_vip_person_name)).getText().toString());
        // shown() waits for the content scroll view to become visible before reading, since the
        // reading comes from the server.
        String reading = shown(bazi, R.id.lingji_vip_bazi_caiyun_xiantianText);
        assertTrue(reading, reading.startsWith("李小红生于庚午年"));
        ((ViewPager) bazi.findViewById(R.id.lingji_vip_bazi_pager)).setCurrentItem(1);
        idle();
        assertTrue(((TextView) bazi.findViewById(R.id.lingji_vip_bazi_hunyin_aiqingText)).getText().toString()
                .startsWith("女命以官为夫"));

        // reopened without the server: the kept reading shows
        server.stop();
        // A fresh server is started only so tearDown has one to stop. The origin set next is an
        // unreachable port, so the reopened page can only show a kept reading.
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, "http://127.0.0.1:1");
        // The same Intent builds a new activity; a reading equal to the first shows it was kept.
        assertEquals(reading, shown(Robolectric.buildActivity(BaziActivity.class, in).setup().get(),
                R.id.lingji_vip_bazi_caiyun_xiantianText));
    }

    @Test
    public void nameReadingComesFromTheNamesStrokesAndIsKept() throws Exception {
        StandInAlipay.setPaid(true);
        MainActivity host = open();
        submit(host, "张明");
        pay(host);
        host.findViewById(R.id.lingji_vip_xingming_layout).performClick();
        Intent in = shadowOf(host).getNextStartedActivity();
        assertEquals(NameAnalysisActivity.class.getName(), in.getComponent().getClassName());
        NameAnalysisActivity name = Robolectric.buildActivity(NameAnalysisActivity.class, in).setup().get();
        // 张 7, 明 8 strokes: 天格 8, 人格 15, 地格 9, 外格 2, 总格 15
        String reading = shown(name, R.id.lingji_vip_xingming_caiyun_zhuangkuangText);
        // Each 格 is followed by its element and 吉 or 凶. The title lists the 天, 人 and 地 elements:
        // 金土水.
        assertTrue(reading, reading.startsWith("天格8（金，吉），人格15（土，吉），地格9（水，凶），外格2（木，凶），总格15（土，吉）"));
        assertEquals("三才 金土水", ((TextView) name.findViewById(R.id.lingji_vip_xingming_caiyun_zhuangkuangTitle)).getText()
                .toString());
        ((ViewPager) name.findViewById(R.id.lingji_vip_xingming_pager)).setCurrentItem(2);
        idle();
        assertTrue(((TextView) name.findViewById(R.id.lingji_vip_xingming_shiyeText)).getText().toString()
                .startsWith("人格15（土，吉），为人稳重守信"));

        // reopened without the server: the kept reading shows
        System.setProperty(ApiOrigin.PROPERTY, "http://127.0.0.1:1");
        // Unlike the 八字 test, the server keeps running and only the origin changes, so tearDown
        // still stops it.
        assertEquals(reading, shown(Robolectric.buildActivity(NameAnalysisActivity.class, in).setup().get(),
                R.id.lingji_vip_xingming_caiyun_zhuangkuangText));
    }

    @Test
    public void refusedNameShowsTheNetworkToast() throws Exception {
        StandInAlipay.setPaid(true);
        MainActivity host = open();
        submit(host, "王喆"); // 喆 is outside the stand-in's stroke table
        pay(host);
        host.findViewById(R.id.lingji_vip_xingming_layout).performClick();
        NameAnalysisActivity name = Robolectric.buildActivity(NameAnalysisActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits for the name request to end, so its failure has been handled and the toast posted.
        awaitRequests();
        assertEquals(host.getString(R.string.lingji_netword_unusual), ShadowToast.getTextOfLatestToast());
        // When the reading fails, the content scroll view stays hidden.
        assertEquals(View.GONE, name.findViewById(R.id.lingji_vip_scollview).getVisibility());
    }

    @Test
    public void ziweiPagesReadThePersonsChart() throws Exception {
        StandInAlipay.setPaid(true);
        // Two persons with different births; each of the three pages must differ between them.
        String[] first = ziwei("李小红", 1990, 5, 17, 8);
        String[] second = ziwei("赵小燕", 1985, 11, 3, 22);
        for (int i = 0; i < first.length; i++) {
            assertFalse(first[i], first[i].equals(second[i]));
        }
        // 命宫 丑, 紫微 辰: the empty 财帛 (酉) borrows 天机 and 巨门 from 卯
        assertTrue(first[0], first[0].startsWith("财帛宫坐酉，无主星，借对宫天机、巨门。财来财去，宜以智慧与技术生财。宜凭口才与专业得财。|"
                + "田宅宫坐辰，主星紫微、天相。"));
        assertTrue(first[1], first[1].startsWith("夫妻宫坐亥，主星天同。感情中温和体贴，容易相处。|宜配积极上进的人。|"));
        assertTrue(first[2], first[2].startsWith("官禄宫坐巳，主星天梁。在事业中宜做顾问。"));
        assertTrue(second[0], second[0].startsWith("财帛宫坐未，主星太阳、太阴。"));
    }

    /** The texts of the 紫微 page's three pages for a person bought with this birth. */
    private static String[] ziwei(String name, int year, int month, int day, int hour) throws Exception {
        // Every call opens and pays for a new host, so each person has a separate purchase.
        MainActivity host = open();
        submit(host, name, year, month, day, hour);
        pay(host);
        host.findViewById(R.id.lingji_vip_ziwei_layout).performClick();
        Intent in = shadowOf(host).getNextStartedActivity();
        assertEquals(ZiweiActivity.class.getName(), in.getComponent().getClassName());
        ZiweiActivity page = Robolectric.buildActivity(ZiweiActivity.class, in).setup().get();
        assertEquals(name, ((TextView) page.findViewById(R.id.lingji_vip_person_name)).getText().toString());
        // One row of text view ids per pager page: three for 财运, three for 婚姻, one for 事业.
        int[][] texts = {{R.id.lingji_vip_ziwei_caiyun_caiboText, R.id.lingji_vip_ziwei_caiyun_tianzhaiText,
                R.id.lingji_vip_ziwei_caiyun_liunianText}, {R.id.lingji_vip_ziwei_hunyin_fuqiText,
                R.id.lingji_vip_ziwei_hunyin_banlvText, R.id.lingji_vip_ziwei_hunyin_liunianText},
                {R.id.lingji_vip_ziwei_shiyeText}};
        String[] pages = new String[texts.length];
        // Each page is selected and the looper idled before its views are read. The texts are
        // joined with "|", so one startsWith check can span several views.
        for (int i = 0; i < texts.length; i++) {
            ((ViewPager) page.findViewById(R.id.lingji_vip_ziwei_pager)).setCurrentItem(i);
            idle();
            pages[i] = "";
            for (int id : texts[i]) {
                pages[i] += ((TextView) page.findViewById(id)).getText() + "|";
            }
        }
        return pages;
    }

    /** The text of view {@code id} once the first page's reading is shown. */
    private static String shown(Activity page, int id) throws Exception {
        View content = page.findViewById(R.id.lingji_vip_scollview);
        // Waits up to 1200 × 25 ms, about 30 s, idling each time. The assertEquals then fails if
        // the content never shows.
        for (int i = 0; i < 1200 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(View.VISIBLE, content.getVisibility());
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
