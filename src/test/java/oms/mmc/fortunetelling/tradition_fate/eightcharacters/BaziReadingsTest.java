/*
 * Reads the Bazi pages for one stored person and checks the text they show. currentPerson stores
 * the person through PaidPageTest, and each test then builds one activity. textOf polls until the
 * requested view exists, because the page fills in only after a background load. The share test
 * waits for all three tabs, moves to tab 1, shares, and checks that exactly one chooser carries
 * that tab's message.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.BaziMingyunActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.XiantianMingPanActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.XingGeTeZhengActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.PaidPageTest;
import oms.mmc.lingji.plug.R;

/** A man born 2000-01-01 12:00 has the pillars 己卯 丙子 戊午 戊午 (before 立春, in the 子 month). */
@RunWith(RobolectricTestRunner.class)
public class BaziReadingsTest {

    private static void currentPerson() {
        // The month is Calendar's zero-based JANUARY, so this is 2000-01-01 at hour 12.
        PaidPageTest.currentPerson("张三", 1, 2000, Calendar.JANUARY, 1, 12);
    }

    /** Lets the page's background load finish and its view get built. */
    private static String textOf(Activity activity, int id) throws InterruptedException {
        // Runs up to 1500 rounds with a 20 ms real sleep, about 30 s. Each round idles the main
        // looper first, so results posted from the off-thread load are applied before the lookup.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView view = (TextView) activity.findViewById(id);
            if (view != null) {
                return view.getText().toString();
            }
            Thread.sleep(20);
        }
        // Reached only when the view never appeared within all the rounds.
        throw new AssertionError("page not shown");
    }

    @Test
    public void chartShowsPillarsAndTenGods() throws Exception {
        currentPerson();
        Activity activity = Robolectric.buildActivity(XiantianMingPanActivity.class).setup().get();
        // Year, month, day and hour pillars are joined in order; each textOf waits on its own
        // view.
        String pillars = textOf(activity, R.id.bazi_1_textView_xiantian_mingpan_professional)
                + textOf(activity, R.id.bazi_2_textView_xiantian_mingpan_professional)
                + textOf(activity, R.id.bazi_3_textView_xiantian_mingpan_professional)
                + textOf(activity, R.id.bazi_4_textView_xiantian_mingpan_professional);
        assertEquals("己卯丙子戊午戊午", pillars);
        // 十神 against the day stem 戊: 己 劫财, 丙 偏印, 戊 比肩; 午 sits at 帝旺 of 戊.
        assertEquals("劫财 偏印 元男 比肩", textOf(activity, R.id.shishen_1_textView_xiantian_mingpan_professional) + " "
                + textOf(activity, R.id.shishen_2_textView_xiantian_mingpan_professional) + " "
                + textOf(activity, R.id.shishen_3_textView_xiantian_mingpan_professional) + " "
                + textOf(activity, R.id.shishen_4_textView_xiantian_mingpan_professional));
        // Column 3 is the day pillar, 戊 over 午.
        assertEquals("帝旺", textOf(activity, R.id.dishi_3_textView_xiantian_mingpan_professional));
    }

    @Test
    public void characterReadingFollowsYearPillar() throws Exception {
        currentPerson();
        Activity activity = Robolectric.buildActivity(XingGeTeZhengActivity.class).setup().get();
        String content = textOf(activity, R.id.item_content_text);
        // 己卯 is 城头土 and the lunar year 1999 is the rabbit's: row "43".
        assertTrue(content, content.startsWith("土命人") && content.contains("属兔"));
    }

    @Test
    public void fateReadingFollowsDayMaster() throws Exception {
        currentPerson();
        Activity activity = Robolectric.buildActivity(BaziMingyunActivity.class).setup().get();
        // 戊 sits at 帝旺 in the day branch 午; 戊 is earth, so earth's colours are lucky.
        assertTrue(textOf(activity, R.id.eightcharacters_dishi_zhongnian).contains("帝旺"));
        assertTrue(textOf(activity, R.id.eightcharacters_dishi_jise).startsWith("日主属土"));
    }

    @Test
    public void shareSendsTheShownTab() throws Exception {
        currentPerson();
        Activity activity = Robolectric.buildActivity(BaziMingyunActivity.class).setup().get();
        // all three tabs loaded (each listens for the share event)
        textOf(activity, R.id.shishen_jieshuo_nian_gan);
        textOf(activity, R.id.eightcharacters_dishi_jise);
        // The same wait of about 30 s for the list view, but this loop ends silently, and the
        // click below then fails.
        for (int i = 0; i < 1500 && activity.findViewById(R.id.lv_fragment_content_list) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((ViewPager) activity.findViewById(R.id.eightcharacters_viewpager)).setCurrentItem(1);
        activity.findViewById(R.id.eightcharacters_bazi_share_btn).performClick();
        // The share click starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.eightcharacters_share_message_2), send.getStringExtra(Intent.EXTRA_TEXT));
        // Only one intent goes out, even though all three tabs listen for the share event.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
