/*
 * Drives the almanac screens in Simplified Chinese, with one test switched to Traditional, and
 * compares what they show against AlmanacManager's results for the real current date, so no
 * expected text is fixed. open() builds the host activity and waits until the child fragments'
 * loaders stop before any view is read. dayPage() picks whichever day page is visible, and text()
 * reads a TextView from it. The tests cover the day view and its 宜 dialog, conversion to
 * traditional script, and choosing a day from the month grid.
 */
package oms.mmc.app.almanac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import oms.mmc.app.almanac.AlmanacDay;
import oms.mmc.app.almanac.AlmanacManager;
import oms.mmc.app.almanac.view.AlmanacDetailDialog;
import oms.mmc.app.almanac.view.HuangLiGridView;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.TextConverter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AlmanacScreensTest {

    /** Opens the almanac's host and lets its day and month loaders finish. */
    private static AlmanacActivity open() throws InterruptedException {
        // The first fragment of the host is the AlmanacFragment; the loop polls its child
        // fragments' loaders for up to 3000 rounds of 10 ms. running is sampled before the looper
        // idles, so the round that finds nothing running still idles once and delivers the last
        // loader results before the loop breaks.
        AlmanacActivity activity = Robolectric.buildActivity(AlmanacActivity.class).setup().get();
        AlmanacFragment almanac = (AlmanacFragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 3000; i++) {
            boolean running = false;
            for (Fragment f : almanac.getChildFragmentManager().getFragments()) {
                running |= f.getLoaderManager().hasRunningLoaders();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (!running) {
                break;
            }
            Thread.sleep(10);
        }
        return activity;
    }

    /** The red or green page that is showing. */
    private static View dayPage(AlmanacActivity activity) {
        // The first child of content_drawer holds the day pages; the visible one is returned, and
        // an AssertionError is thrown if none is visible.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.content_drawer)).getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("no day page shown");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void dayViewShowsTodaysYiJiFromTheEngine() throws Exception {
        AlmanacActivity activity = open();
        // Today is computed from the same clock the screen used, so the shown day, 宜 and 忌 are
        // checked against the engine.
        AlmanacDay today = AlmanacManager.getInstance(activity).getAlmanacDay(Calendar.getInstance());
        View page = dayPage(activity);
        assertEquals(String.valueOf(today.getDay()), text(page, R.id.almanac_day_text));
        assertEquals(today.getYi(), text(page, R.id.almanac_yi_text));
        assertEquals(today.getJi(), text(page, R.id.almanac_ji_text));
        page.findViewById(R.id.almanac_yi_text).performClick();
        String tab = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.almanac_dialog_content)).getText().toString();
        // The comparison drops ordinary whitespace and the ideographic space U+3000, so only the
        // characters must match.
        assertEquals(today.getYi().replaceAll("[\\s\u3000]", ""), tab.replaceAll("[\\s\u3000]", ""));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void underTraditionalChineseTheDayViewIsConverted() throws Exception {
        AlmanacActivity activity = open();
        AlmanacDay today = AlmanacManager.getInstance(activity).getAlmanacDay(Calendar.getInstance());
        // Under zh-rTW the shown 宜 must equal the engine's text after TextConverter.convert.
        assertEquals(TextConverter.convert(today.getYi()), text(dayPage(activity), R.id.almanac_yi_text));

        // 值日星辰, 五行建除 and 胎神 of 60 days (every day god, officer and stem place) are all converted
        AlmanacDetailDialog detail = new AlmanacDetailDialog(activity);
        StringBuilder shown = new StringBuilder();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 60; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            AlmanacDay d = AlmanacManager.getInstance(activity).getAlmanacDay(day);
            detail.showZhiRiXingChen(detail.contentView, d);
            shown.append(detail.contentView.getText());
            detail.showWuXingJianChu(detail.contentView, d);
            shown.append(detail.contentView.getText());
            detail.showTaiShen(detail.contentView, d);
            shown.append(detail.contentView.getText());
        }
        assertTrue(shown.indexOf("鎮神星") >= 0 && shown.indexOf("從神") >= 0 && shown.indexOf("廚") >= 0);
        // None of these simplified characters may remain in any shown text; the assertion message
        // is the whole collected text.
        assertFalse(shown.toString(), shown.toString().matches("(?s).*[镇从厨门厕炉栖杀狱释凤辇陈词争坚险见辅万强丰积诸旧].*"));
    }

    @Test
    public void monthGridMarksTodayAndATappedDayIsShown() throws Exception {
        AlmanacActivity activity = open();
        // The month button must open the bottom drawer holding the grid, whose todayPosition item
        // must be today's month and day.
        dayPage(activity).findViewById(R.id.almanac_month_button).performClick();
        View drawer = activity.findViewById(R.id.bottom_drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());

        HuangLiGridView grid = (HuangLiGridView) activity.findViewById(R.id.huangli_gridview);
        Calendar now = Calendar.getInstance();
        AlmanacDay marked = (AlmanacDay) grid.getAdapter().getItem(grid.todayPosition);
        assertEquals(now.get(Calendar.MONTH) + 1, marked.getMonth());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), marked.getDay());

        // another day of this month whose 宜 has characters that differ in traditional script
        Calendar c = Calendar.getInstance();
        // Takes the first day from 1 to 28, other than today, whose 宜 changes under conversion;
        // pick remains 0 if no day qualifies.
        int pick = 0;
        for (int d = 1; d <= 28 && pick == 0; d++) {
            c.set(Calendar.DAY_OF_MONTH, d);
            String yi = AlmanacManager.getInstance(activity).getAlmanacDay(c).getYi();
            pick = d != marked.getDay() && !yi.equals(TextConverter.convert(yi)) ? d : 0;
        }
        // The month's days sit at consecutive positions with today at todayPosition; for example
        // today the 15th at position 17 and pick 3 give 17 - 15 + 3 = 5.
        int position = grid.todayPosition - marked.getDay() + pick;
        grid.performItemClick(null, position, 0);
        // Advances the looper 200 ms so the click's follow-up work runs before the day page is
        // read; the drawer must then be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);

        c.set(Calendar.DAY_OF_MONTH, pick);
        AlmanacDay day = AlmanacManager.getInstance(activity).getAlmanacDay(c);
        View page = dayPage(activity);
        assertEquals(String.valueOf(pick), text(page, R.id.almanac_day_text));
        assertEquals(day.getYi(), text(page, R.id.almanac_yi_text));
        assertEquals(View.GONE, drawer.getVisibility());
    }
}
