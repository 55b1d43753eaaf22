package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.YunshiItem;
import oms.mmc.lingji.plug.R;
import standin.server.StandInServer;

/** 每年运势 for a man born 2000-01-01 12:00 (day 戊午): the 2017 (丁酉) tab, locked until bought. */
@RunWith(RobolectricTestRunner.class)
public class YunchengNextTest {
    private StandInServer server;
    private ActivityController<YunchengNextActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiOrigin.PROPERTY, server.origin());
        PaidPageTest.currentPerson("张三", 1, 2000, Calendar.JANUARY, 1, 12);
    }

    @After
    public void tearDown() {
        controller.destroy();
        StandInAlipay.setPaid(false);
        System.clearProperty(ApiOrigin.PROPERTY);
        server.stop();
    }

    /** Taps the year's lock button and pays the package dialog. */
    private static void buy(YunchengNextActivity host, View view) throws Exception {
        view.findViewById(R.id.fufei_lock_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaidPageTest.payItem(host, "128");
    }

    @Test
    public void yearIsLockedUntilPaidThenFollowsTheChart() throws Exception {
        controller = Robolectric.buildActivity(YunchengNextActivity.class).setup();
        YunchengNextActivity host = controller.get();
        View view = null;
        for (int i = 0; i < 1500 && (view == null || view.findViewById(R.id.fufei_lock_btn) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                view = f.getArguments().getInt("key_year") == 2017 ? f.getView() : view;
            }
            Thread.sleep(20);
        }
        View panel = view.findViewById(R.id.fufei_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        buy(host, view);
        assertEquals(View.VISIBLE, panel.getVisibility());

        StandInAlipay.setPaid(true);
        buy(host, view);
        assertEquals(View.GONE, panel.getVisibility());
        ListView list = (ListView) view.findViewById(R.id.lv_fragment_content_list);
        // 丁 to a 戊 day master is 正印. 命宫 酉 (metal): 大运 乙亥 neither feeds nor controls it (平), the
        // next pillar 戊戌 feeds it (吉), so 顺遂; 19 years old. 午 (day) and 酉 (year) neither combine, clash nor punish.
        assertEquals("流年正印护身，易得贵人相助，整体顺遂，稳中有进。\n\n年少之时，宜稳步推进手头计划。", ((YunshiItem) list.getItemAtPosition(1)).content);
        assertEquals("感情运平淡，顺其自然即可。", ((YunshiItem) list.getItemAtPosition(2)).content);
        assertTrue(((YunshiItem) list.getItemAtPosition(5)).content.startsWith("土主脾胃"));

        // the bar's share reaches the shown tab (2017) alone
        shadowOf(host).clearNextStartedActivities();
        host.findViewById(R.id.eightcharacters_bazi_share_btn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
