package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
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
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianGanQingHunYinFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianHunLianJianYiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianJiehunShijiFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.HunLianLianaiShijiFragment;
import oms.mmc.lingji.plug.R;
import standin.server.StandInServer;

/** 婚恋建议 for a man born 2000-01-01 12:00 (year 己卯, day 戊午), bought from a tab's pay panel. */
@RunWith(RobolectricTestRunner.class)
public class HunLianJianYiTest {
    private StandInServer server;
    private static ActivityController<HunLianJianYiActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        PaidPageTest.currentPerson("张三", 1, 2000, Calendar.JANUARY, 1, 12);
        StandInAlipay.setPaid(true);
    }

    @After
    public void tearDown() {
        controller.destroy(); // its bus subscribers go with it
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** Buys 婚恋 from the page's lock button and returns the page's view once unlocked. */
    private static View buyFrom(Class<? extends Fragment> page) throws Exception {
        controller = Robolectric.buildActivity(HunLianJianYiActivity.class).setup();
        HunLianJianYiActivity host = controller.get();
        View view = null;
        for (int i = 0; i < 1500 && (view == null || view.findViewById(R.id.fufei_lock_btn) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                view = page.isInstance(f) ? f.getView() : view;
            }
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, view.findViewById(R.id.fufei_layout).getVisibility());
        view.findViewById(R.id.fufei_lock_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaidPageTest.payItem(host);
        assertEquals(View.GONE, view.findViewById(R.id.fufei_layout).getVisibility());
        return view;
    }

    /** Each listed year's (stem, branch) passes {@code rule}; returns how many were listed. */
    private static int yearsIn(View view, int id, java.util.function.IntPredicate rule) {
        Matcher m = Pattern.compile("(\\d{4})年").matcher(((TextView) view.findViewById(id)).getText());
        int n = 0;
        for (; m.find(); n++) {
            int y = Integer.parseInt(m.group(1));
            assertTrue(String.valueOf(y), rule.test(((y - 4) % 10) * 100 + (y - 4) % 12));
        }
        return n;
    }

    @Test
    public void loveYearsFollowPeachBlossom() throws Exception {
        View view = buyFrom(HunLianLianaiShijiFragment.class);
        // 桃花 of 卯 (year) is 子 and of 午 (day) is 卯; 红鸾 of 卯 is 子: one 子 and one 卯 year in twelve.
        assertEquals(2, yearsIn(view, R.id.lianaishiji_jiaohao, sb -> sb % 100 == 0 || sb % 100 == 3));
        assertEquals(10, yearsIn(view, R.id.lianaishiji_yiban, sb -> sb % 100 != 0 && sb % 100 != 3));
    }

    @Test
    public void marriageYearsFollowDayPillar() throws Exception {
        View view = buyFrom(HunLianJiehunShijiFragment.class);
        // 午 combines with 未; a man whose day stem is 戊 (earth) takes water, 壬/癸, as his wife star.
        int good = yearsIn(view, R.id.jiehunshiji_jiaohao, sb -> sb % 100 == 7 || sb / 100 >= 8);
        assertEquals(12, good + yearsIn(view, R.id.jiehunshiji_yiban, sb -> sb % 100 != 7 && sb / 100 < 8));
    }

    @Test
    public void feelingsFollowMonthAndDayBranches() throws Exception {
        View view = buyFrom(HunLianGanQingHunYinFragment.class);
        String text = ((TextView) view.findViewById(R.id.ganqing_hunyin_mingzhong_ganqing)).getText().toString();
        // 戊 (earth) controls the 子 month's water (row "21"); 午's fire feeds 戊 ("41"); 午 clashes 子 ("31").
        assertTrue(text, text.startsWith("月令为日主所克") && text.contains("日支生日主") && text.contains("日支冲月令"));
        assertTrue(((TextView) view.findViewById(R.id.ganqing_hunyin_xingge_tezheng)).getText().toString().startsWith("生于子月"));
    }

    @Test
    public void adviceFollowsDayMasterAndYearBranch() throws Exception {
        View view = buyFrom(HunLianHunLianJianYiFragment.class);
        // 戊 day master (row "4", earth man "41"); 卯 year: 六合 狗, 冲 鸡; 桃花 子 (month) and 卯 (year).
        assertTrue(((TextView) view.findViewById(R.id.item_content_text)).getText().toString().startsWith("戊土日主"));
        assertTrue(((TextView) view.findViewById(R.id.hunlianjianyi_wuxinghunpei_content_text)).getText().toString().startsWith("土男     火女"));
        assertEquals("狗", ((TextView) view.findViewById(R.id.shangshangdeng_textView_hunlian_jianyi)).getText().toString());
        assertEquals("鸡", ((TextView) view.findViewById(R.id.xiaxiadeng_textView_hunlian_jianyi)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) view.findViewById(R.id.peach_layout_hunlian_jianyi)).getChildCount());
    }
}
