package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.pay.PayRequestActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.PayScreenDriver;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;
import standin.server.StandInServer;

/** The paid readings stay behind their pay panels until their own item is bought; unlocked, they follow the chart. */
@RunWith(RobolectricTestRunner.class)
public class PaidPageTest {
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

    /** Ticks the shown item dialog's own item (after the package), confirms it and answers the pay screen. */
    static void payItem(Activity host) throws Exception {
        payItem(host, "176");
    }

    /** As {@link #payItem(Activity)}, where the pay screen shows {@code price}. */
    static void payItem(Activity host, String price) throws Exception {
        pay(host, price, 1);
    }

    /** Ticks the shown pay dialog's options at {@code ticks}, confirms and answers the pay screen, which shows {@code price}. */
    static void pay(Activity host, String price, int... ticks) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int tick : ticks) {
            ((ViewGroup) dialog.findViewById(R.id.eightcharacters_pay_options)).getChildAt(tick).performClick();
        }
        dialog.findViewById(R.id.eightcharacters_pay_button).performClick();
        ShadowActivity.IntentForResult toBridge = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PayRequestActivity.class.getName(), toBridge.intent.getComponent().getClassName());
        PayRequestActivity bridge = Robolectric.buildActivity(PayRequestActivity.class, toBridge.intent).setup().get();
        ShadowActivity.IntentForResult toPay = shadowOf(bridge).getNextStartedActivityForResult();
        MMCPayActivity pay = Robolectric.buildActivity(MMCPayActivity.class, toPay.intent).setup().get();
        String[] shown = PayScreenDriver.payWithFirstChannel(pay);
        assertTrue(shown[1], shown[1].contains(price));
        shadowOf(bridge).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(host).receiveResult(toBridge.intent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a person born at that hour and makes them the 八字 screens' current person. */
    public static PersonMap currentPerson(String name, int sex, int year, int month, int day, int hour) {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(year, month, day, hour, 0);
        PersonMap person = PersonMap.newInstance(name, sex, birth.getTimeInMillis(), 0, "EightCharacters");
        PersonManager.addPerson(RuntimeEnvironment.getApplication(), person);
        CacheWriter.save(RuntimeEnvironment.getApplication(), person.getID());
        return person;
    }

    /** The reading a page shows once its background load is done: each item's title and text. */
    public static String reading(Activity page) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = (ListView) page.findViewById(R.id.lv_fragment_content_list);
            if (list != null) {
                StringBuilder text = new StringBuilder();
                for (int j = 0; j < list.getAdapter().getCount(); j++) {
                    YunshiItem item = (YunshiItem) list.getAdapter().getItem(j);
                    text.append(item.title).append('：').append(item.content).append('\n');
                }
                return text.toString();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("reading not shown");
    }

    @Test
    public void packageAloneLeavesThePageLocked() throws Exception {
        PersonMap person = currentPerson("张三", 1, 1990, Calendar.MAY, 12, 8);
        ShiyeFenxiActivity page = Robolectric.buildActivity(ShiyeFenxiActivity.class).setup().get();
        View panel = page.findViewById(R.id.fufei_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // an unpaid answer buys nothing
        page.findViewById(R.id.fufei_lock_btn).performClick();
        payItem(page);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(BaziPayHelper.buildPersonPurchase(person).isBuyShiyeFenxi());

        StandInAlipay.setPaid(true);
        // the 排盘 package alone (its option is ticked and required)
        page.findViewById(R.id.fufei_lock_btn).performClick();
        pay(page, "128");
        assertTrue(BaziPayHelper.buildPersonPurchase(person).isPaid());
        assertEquals(View.VISIBLE, panel.getVisibility());

        // with the package bought, the dialog ticks 事业分析 alone
        page.findViewById(R.id.fufei_lock_btn).performClick();
        pay(page, "48");
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.eightcharacters_page_content).getVisibility());
        PersonState state = BaziPayHelper.buildPersonPurchase(person);
        assertTrue(state.isBuyShiyeFenxi() && state.isPaid());
        assertFalse(state.isBuyJiankangFenxi());
        assertTrue(reading(page).startsWith("事业格局：月令为"));
    }

    /** Buys 十年大运 with 事业, 健康, 财运 and 本月运程, then reads the six pages. */
    private static String[] readAll() throws Exception {
        ShiNianDayunActivity dayun = Robolectric.buildActivity(ShiNianDayunActivity.class).setup().get();
        dayun.findViewById(R.id.fufei_lock_btn).performClick();
        // package and 十年大运 come ticked; tick 事业, 健康 and 财运 (婚恋 stays)
        pay(dayun, "340", 2, 3, 5);
        LiuyueYunchengActivity month = Robolectric.buildActivity(LiuyueYunchengActivity.class).setup().get();
        month.findViewById(R.id.fufei_lock_btn).performClick();
        pay(month, "18");
        Activity[] pages = {Robolectric.buildActivity(ShiyeFenxiActivity.class).setup().get(),
                Robolectric.buildActivity(JiankangYangshengActivity.class).setup().get(),
                Robolectric.buildActivity(CaiYunFenXiActivity.class).setup().get(), dayun, month,
                Robolectric.buildActivity(JinriYunchengActivity.class).setup().get()};
        String[] texts = new String[pages.length];
        for (int i = 0; i < pages.length; i++) {
            assertEquals(View.VISIBLE, pages[i].findViewById(R.id.eightcharacters_page_content).getVisibility());
            texts[i] = reading(pages[i]);
            assertFalse(texts[i], texts[i].isEmpty() || texts[i].contains("null"));
        }
        return texts;
    }

    @Test
    public void readingsFollowTheChart() throws Exception {
        StandInAlipay.setPaid(true);
        // 己卯 丙子 戊午 戊午: day master 戊 (earth); 子 holds 癸, its 正财; no metal in the eight characters
        currentPerson("张三", 1, 2000, Calendar.JANUARY, 1, 12);
        String[] first = readAll();
        assertTrue(first[0], first[0].startsWith("事业格局：月令为正财") && first[0].contains("日主属土"));
        assertTrue(first[1], first[1].contains("八字金气最弱") && first[1].contains("生于冬季"));
        assertTrue(first[3], first[3].contains("第8步大运") && first[3].contains("·当前"));

        currentPerson("李四", 0, 1985, Calendar.AUGUST, 20, 6);
        String[] second = readAll();
        for (int i = 0; i < first.length; i++) {
            assertNotEquals(first[i], second[i]);
        }
    }
}
