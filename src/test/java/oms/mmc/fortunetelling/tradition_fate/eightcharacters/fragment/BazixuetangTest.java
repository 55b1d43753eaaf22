/*
 * Drives the 八字学堂 path end to end under Robolectric. A current person is set and a 八字 screen is
 * built, then its drawer's first row is clicked. The Intent that click records is replayed into a
 * FragmentDisplayActivity. The third row of that fragment's book list is replayed in turn into the
 * book activity, whose title is checked. Each hop takes the next started Intent from the previous
 * activity's shadow and builds the next activity from it, because Robolectric records starts
 * instead of performing them.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import oms.mmc.fortunetelling.baselibrary.ui.fragment.FragmentDisplayActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.BazixuetangZixunActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.JinriYunchengActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.PaidPageTest;
import oms.mmc.lingji.plug.R;

/** 八字学堂 opens from a 八字 screen's drawer and lists its books; tapping one opens that book. */
@RunWith(RobolectricTestRunner.class)
public class BazixuetangTest {

    @Test
    public void drawerOpensTheBooks() throws Exception {
        // Runs before the activity is built, so the screen's setup already sees this person.
        PaidPageTest.currentPerson("张三", 1, 2000, Calendar.JANUARY, 1, 12);
        // a 八字 screen: its drawer holds 八字学堂
        Activity screen = Robolectric.buildActivity(JinriYunchengActivity.class).setup().get();
        PaidPageTest.reading(screen);
        screen.findViewById(R.id.eightcharacters_bazi_menu_btn).performClick();
        ListView drawer = (ListView) screen.findViewById(R.id.eightcharacters_bazi_drawer_list);
        assertEquals("八字学堂", drawer.getAdapter().getItem(0));
        // The null view is only handed on to the item listener. Position and id are both 0, the
        // 八字学堂 row asserted above.
        drawer.performItemClick(null, 0, 0);
        Intent toBooks = shadowOf(screen).getNextStartedActivity();
        FragmentActivity host = Robolectric.buildActivity(FragmentDisplayActivity.class, toBooks).setup().get();
        ListView list = null;
        // The fragment's list may only appear after work posted to the main looper, so the loop
        // idles the looper and looks again up to 1500 times. It sleeps 20 ms only while the list
        // is missing, about 30 s at most. If the list never appears, list stays null and the count
        // check below throws.
        for (int i = 0; i < 1500 && list == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) host.findViewById(R.id.lv_fragment_content_list);
            Thread.sleep(list == null ? 20 : 0);
        }
        assertEquals(4, list.getAdapter().getCount());
        // Position 2 is the third of the four books; its row must open the book titled 八字入门：十神.
        list.performItemClick(null, 2, 2);
        Intent opened = shadowOf(host).getNextStartedActivity();
        Activity book = Robolectric.buildActivity(BazixuetangZixunActivity.class, opened).setup().get();
        assertEquals("八字入门：十神",
                ((TextView) book.findViewById(R.id.eightcharacters_page_title)).getText().toString());
    }
}
